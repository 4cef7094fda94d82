/*
 * Opens the request form through the "create" button as a logged-in user. It checks that Send
 * refuses an incomplete form with a toast and stores nothing, then fills every field and checks
 * the single request stored on the backend. Dropdown fields are filled with pick(), and the
 * deadline through the date picker's Today and OK. Emptying fields with their clear icons and then
 * refilling them confirms that a cleared field counts as empty.
 */
package com.example.bethedonor

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.BackendStandIn.StoredUser
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// "+" -> fill the form -> Send creates the request for the logged-in user; an incomplete form sends nothing.
// A phone-sized screen, so that the date picker's OK button is on screen.
@Config(qualifiers = "w411dp-h891dp")
class CreateRequestTest : AppTest() {
    private lateinit var me: StoredUser

    override fun seed() {
        me = logInAs(StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1"))
    }

    /**
     * Scrolls the field into view and opens its menu, then clicks value, which must be one of that
     * menu's entries.
     */
    private fun pick(field: String, value: String) {
        rule.onNodeWithText(field).performScrollTo().performClick()
        rule.onNodeWithText(value).performClick()
    }

    private fun send() = rule.onNodeWithText("Send request").performScrollTo().performClick()

    /**
     * Compares the toast count before and after sending. This way an earlier toast with the same
     * text cannot satisfy the check: exactly one new toast with the refusal text is required.
     */
    private fun sendIsRefused() {
        val shown = ShadowToast.shownToastCount()
        send()
        rule.waitForIdle()
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        assertEquals("Please fill all the required fields correctly", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendsFilledFormAndRefusesIncompleteOne() {
        rule.onNodeWithContentDescription("create").performClick()
        rule.onNodeWithText("Donation center").performTextInput("City Hospital")
        // Only Donation center is filled at this point, so the send is refused and the backend
        // stays at 0 requests.
        send()
        rule.waitForIdle()
        assertEquals("Please fill all the required fields correctly", ShadowToast.getTextOfLatestToast())
        assertEquals(0, synchronized(backend) { backend.requests.size })

        pick("State", "Karnataka")
        pick("District", "Bengaluru Urban")
        pick("Pin code", "560100")
        pick("City", "Electronic City")
        rule.onNodeWithText("Blood units").performScrollTo().performTextInput("2")
        pick("Blood group", "B+")
        rule.onNodeWithText("Deadline").performScrollTo().performClick()
        rule.onNode(hasText("Today", substring = true)).performClick()
        rule.onNodeWithText("OK").performClick()
        // a field emptied with its clear icon is empty for the form too
        rule.onNodeWithContentDescription("Age").performScrollTo().performClick()
        // The icon clicked above empties Blood units, which is typed again on the next line; until
        // then, Send is refused.
        sendIsRefused()
        rule.onNodeWithText("Blood units").performScrollTo().performTextInput("2")
        // Selects the Donation center clear icon rather than the text field that shares that
        // description.
        rule.onNode(hasContentDescription("Donation center") and !hasSetTextAction()).performScrollTo().performClick()
        sendIsRefused()
        rule.onNodeWithText("Donation center").performScrollTo().performTextInput("City Hospital")
        send()
        // The form's title disappearing means that the form closed after a successful send.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Request for Donation").fetchSemanticsNodes().isEmpty() }
        assertEquals("Request created", ShadowToast.getTextOfLatestToast())
        // The deadline is stored as dd/MM/yyyy, for example "15/01/2030", and must equal today
        // because Today was picked. The expected list holds exactly one request, owned by the
        // logged-in user.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        synchronized(backend) {
            assertEquals(
                listOf(listOf(me.id, "City Hospital", "Karnataka", "Bengaluru Urban", "560100", "Electronic City", "2", "B+", today)),
                backend.requests.map { listOf(it.userId, it.donationCenter, it.state, it.district, it.pin, it.city, it.bloodUnit, it.bloodGroup, it.deadline) }
            )
        }
    }
}
