/*
 * Walks through registration in the UI: from Login to the Register form, with every field filled
 * and availability on. The stored user is then compared field by field with what was typed. A
 * second pass with the same email must be refused with a toast, keep the Register screen and leave
 * one user on the backend. The type and pick helpers scroll each node into view before acting on
 * it.
 */
package com.example.bethedonor

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

// Login -> Register -> the whole form with the donor fields -> registered, back at Login; the same email is refused.
class RegistrationTest : AppTest() {
    /**
     * Only editable nodes whose text includes the label match, so the same words shown as plain
     * text elsewhere don't clash.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    private fun pick(label: String, item: String) {
        rule.onNodeWithText(label).performScrollTo().performClick()
        rule.onNodeWithText(item).performScrollTo().performClick()
    }

    private fun fillAndRegister(email: String, dob: LocalDate) {
        rule.onNodeWithText("Register").performClick()
        type("Name", "Ravi Kumar")
        type("Email-id", email)
        type("Phone Number", "9876543210")
        // The availability switch is the only toggleable node, and turning it on makes the stored
        // available flag true.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.onNodeWithText("DOB").performScrollTo().performClick()
        rule.onNodeWithContentDescription("Switch to text input mode", substring = true).performClick()
        // The picker's text mode takes digits only, in month, day, year order; for example, 5
        // March 2000 is typed as 03052000.
        rule.onNode(hasSetTextAction() and hasText("Date", substring = true)).performTextInput(
            "%02d%02d%d".format(dob.monthValue, dob.dayOfMonth, dob.year))
        rule.onNodeWithText("OK").performClick()
        pick("Gender", "Female")
        pick("Blood Group", "O+")
        pick("State", "Karnataka")
        pick("District", "Bengaluru Urban")
        pick("Zip", "560001")
        pick("City", "Bengaluru")
        type("Password", "secret1")
        type("Confirm Password", "secret1")
        rule.onNodeWithText("Register").performScrollTo().performClick()
    }

    @Test
    fun registersDonorThenRefusesSameEmail() {
        val dob = LocalDate.now().minusYears(25)
        fillAndRegister("ravi@example.com", dob)
        waitForToast("Registration successful")
        // This text belongs to the Login screen, so success has returned there. After the refusal,
        // the Register screen's text stays instead.
        rule.onNodeWithText("Don't have an account? ").assertExists()
        val u = backend.users.single()
        assertEquals(listOf("Ravi Kumar", "ravi@example.com", "+919876543210", "Female", "O+", "Karnataka",
            "Bengaluru Urban", "560001", "Bengaluru", "secret1", true),
            listOf(u.name, u.email, u.phoneNumber, u.gender, u.bloodGroup, u.state, u.district, u.pin, u.city, u.password, u.available))
        // The stored dob must parse back to the chosen date, and the ten typed digits are stored
        // with a +91 prefix.
        assertEquals(dob, com.example.bethedonor.ui.utils.validationRules.parseDate(u.dob!!))

        fillAndRegister("ravi@example.com", dob)
        waitForToast("This email is already registered")
        rule.onNodeWithText("Already have an account? ").assertExists()
        assertEquals(1, backend.users.size)
    }
}
