/*
 * Tests login and forgot-password from the Login screen against a backend seeded with one
 * registered user and no stored token. A wrong password must show a toast and store no token,
 * while the right one must leave Login and store a token that the backend maps to that user. For
 * forgot-password, a malformed email must show an inline error, a known one must send exactly one
 * reset mail, and an unknown one must show a toast and send nothing.
 */
package com.example.bethedonor

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubs.BackendStandIn.StoredUser

/**
 * Each poll waits for idle first, so that a toast posted by finished work is seen. It passes only
 * when the latest toast's text matches exactly.
 */
fun AppTest.waitForToast(text: String) = rule.waitUntil(10_000) {
    rule.waitForIdle()
    ShadowToast.getTextOfLatestToast() == text
}

// Log in and forgot password from the Login screen, as a registered user.
class LoginTest : AppTest() {
    private lateinit var asha: StoredUser

    override fun seed() {
        asha = backend.addUser(StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1"))
    }

    /**
     * Requires a set-text action, so the Login button's text cannot match a field label such as
     * "Login".
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun logsInOnlyWithTheRightPassword() {
        // The Login button stays disabled while the fields are empty.
        rule.onNodeWithText("Login").assertIsNotEnabled()
        field("Email").performTextInput("asha@example.com")
        field("Password").performTextInput("wrong12")
        rule.onNodeWithText("Login").performClick()
        waitForToast("Invalid email or password")
        assertNull(prefs.getJwtToken())
        field("Password").performTextClearance()
        field("Password").performTextInput("secret1")
        rule.onNodeWithText("Login").performClick()
        waitFor("Requests")
        rule.onNodeWithText("Login").assertDoesNotExist()
        // backend.tokens maps each issued token to a user id, so the stored token must belong to
        // Asha.
        assertEquals(asha.id, backend.tokens[prefs.getJwtToken()])
    }

    @Test
    fun forgotPasswordChecksTheEmailThenSendsTheLink() {
        rule.onNodeWithText("Forgot Password?").performClick()
        field("Email-id").performTextInput("asha@")
        rule.onNodeWithText("Done").performClick()
        rule.onNodeWithText("Enter a valid email address").assertExists()
        field("Email-id").performTextClearance()
        field("Email-id").performTextInput("asha@example.com")
        rule.onNodeWithText("Done").performClick()
        waitForToast("Password reset link sent to your email")
        rule.onNodeWithText("Done").assertDoesNotExist()
        // single() fails unless exactly one mail was sent, and that mail must go to Asha and
        // contain the reset-password link.
        assertTrue(backend.outbox.single().let { it.to == "asha@example.com" && "reset-password" in it.text })

        rule.onNodeWithText("Forgot Password?").performClick()
        field("Email-id").performTextInput("nobody@example.com")
        rule.onNodeWithText("Done").performClick()
        waitForToast("No account with this email")
        // Still one mail, because the unknown address sent nothing.
        assertEquals(1, backend.outbox.size)
    }
}
