/*
 * Compose UI tests, run under Robolectric on a fixed 411x891 dp screen, of the Profile tab for a
 * user that seed stores on the backend and logs in as. Each test first calls openProfile, then
 * acts through the screen. It checks both what is displayed and the fields of the `user` object,
 * expecting the server to change that object in place. The second class checks ProfileViewModel's
 * Save rule directly, with no UI.
 */
package com.example.bethedonor

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.ProfileViewModel
import com.example.bethedonor.data.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.BackendStandIn.StoredUser

// The Profile tab with a stored token: view, edit, log out, delete the account, change the email
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest : AppTest() {
    /**
     * The seeded record; assertions read its fields after UI actions to see what the server
     * stored.
     */
    lateinit var user: StoredUser

    override fun seed() {
        user = logInAs(StoredUser(name = "Ravi Kumar", email = "ravi@example.com", password = "secret1",
            phoneNumber = "+919876543210", gender = "Male", bloodGroup = "O+", state = "Karnataka",
            district = "Mysuru", pin = "570001", city = "Mysuru", available = false))
    }

    private fun openProfile() {
        rule.onNodeWithText("Profile").performClick()
        waitFor("ravi@example.com")
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Polls for up to 10 seconds. Calling waitForIdle inside each poll lets pending recomposition
     * and work settle before the latest toast text is compared.
     */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        rule.waitForIdle()
        ShadowToast.getTextOfLatestToast() == text
    }

    @Test
    fun showsProfileSavesAvailabilityAndRefreshes() {
        openProfile()
        // The place is shown as one line of city, district, state and pin, as the later "Camp,
        // Pune, Maharashtra, 411001" check shows.
        listOf("Ravi Kumar", "+919876543210", "O+", "Male", "Mysuru, Mysuru, Karnataka, 570001")
            .forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        // The availability switch is the only toggleable node. The click must reach the server, so
        // the test waits on the stored flag rather than on the screen.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(10_000) { user.available == true }
        // The server handles each request while holding the backend's lock, so this write takes
        // the same lock to avoid racing a request.
        synchronized(backend) { user.name = "Ravindra" }
        // A downward swipe on the scrolling content refreshes the profile, and the new name can
        // appear only if the data is fetched again.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor("Ravindra")
    }

    @Test
    fun editsPhoneAndPlaceAndRefusesAnInvalidPin() {
        openProfile()
        click("Edit Profile")
        // Picking another district clears the pin and city, as ProfileUpdateRulesTest shows. The
        // following Save must therefore be refused, leaving the sheet open and the stored pin
        // untouched.
        click("District")
        click("Bengaluru Urban")
        click("Save")
        waitForToast("Please fill all the required fields correctly")
        rule.onNodeWithText("Save").assertIsDisplayed()
        assertEquals("570001", user.pin)
        // Typing a number and then clearing it leaves the field empty, so the next Save must fail
        // even with a complete place.
        rule.onNodeWithText("Phone Number").performTextInput("9123456780")
        rule.onNodeWithContentDescription("Clear").performClick() // an emptied number is refused
        listOf("State", "Maharashtra", "District", "Pune", "Pin code", "411001", "City", "Camp").forEach(::click)
        // Counting toasts first proves that this Save made a new toast, because the latest toast
        // text already equals the expected one.
        val shown = ShadowToast.shownToastCount()
        click("Save")
        rule.waitForIdle()
        assertEquals(listOf(shown + 1, "Please fill all the required fields correctly"),
            listOf(ShadowToast.shownToastCount(), ShadowToast.getTextOfLatestToast()))
        // Ten digits are typed, and both the screen and the server get the number with a +91
        // prefix.
        rule.onNodeWithText("Phone Number").performTextInput("9123456780")
        click("Save")
        waitForToast("Profile updated")
        waitFor("Camp, Pune, Maharashtra, 411001")
        rule.onNodeWithText("+919123456780").assertIsDisplayed()
        assertEquals(listOf("+919123456780", "Maharashtra", "Pune", "411001", "Camp"),
            listOf(user.phoneNumber, user.state, user.district, user.pin, user.city))
    }

    @Test
    fun logsOut() {
        openProfile()
        // Logging out must drop the stored token and land on Login. Pressing back there must then
        // finish the activity rather than return to the profile.
        click("Log out")
        waitFor("Login")
        assertNull(prefs.getJwtToken())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun deletesTheAccountOnlyAfterConfirming() {
        openProfile()
        // Cancel must close the dialog and keep the account. Only Confirm deletes the account on
        // the server and clears the stored token.
        click("Delete Account")
        click("Cancel")
        rule.onNodeWithText("Log out").assertIsDisplayed()
        assertTrue(user in backend.users)
        click("Delete Account")
        click("Confirm")
        waitFor("Login")
        assertFalse(synchronized(backend) { user in backend.users })
        assertNull(prefs.getJwtToken())
    }

    @Test
    fun changesTheEmailWithTheCodeOnly() {
        openProfile()
        click("ravi@example.com")
        rule.onNodeWithText("Email").performTextInput("ravi.new@example.com")
        click("Next")
        waitFor("Verify and proceed")
        val digits = rule.onNodeWithContentDescription("Code digit")
        // Six zeros can never match, because the backend draws codes from 100000 to 999999.
        digits.performTextInput("000000")
        click("Verify and proceed")
        waitForToast("Invalid or expired code")
        assertEquals("ravi@example.com", user.email)
        // The real code is read, under the backend's lock, from the latest mail to the new
        // address. It is the last six characters because the message ends with the six-digit code.
        val code = synchronized(backend) { backend.outbox.last { it.to == "ravi.new@example.com" } }.text.takeLast(6)
        digits.performTextClearance()
        digits.performTextInput(code)
        click("Verify and proceed")
        waitFor("Edit Profile")
        waitFor("ravi.new@example.com")
        assertEquals("ravi.new@example.com", user.email)
    }

    @Test
    fun backLeavesTheEmailUnchanged() {
        openProfile()
        click("ravi@example.com")
        rule.onNodeWithText("Email").performTextInput("ravi.new@example.com")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Edit Profile")
        rule.onNodeWithText("ravi@example.com").assertIsDisplayed()
        assertEquals("ravi@example.com", user.email)
    }
}

// The edit sheet's Save check: every field valid; a place change clears the parts below it
@RunWith(RobolectricTestRunner::class)
class ProfileUpdateRulesTest {
    @Test
    fun saveNeedsAValidPlaceAndPhone() {
        val vm = ProfileViewModel(PreferencesManager(ApplicationProvider.getApplicationContext<Context>()))
        vm.onEvent(RegistrationUIEvent.GenderValueChangeEvent("Female"))
        vm.selectState("Karnataka")
        vm.selectDistrict("Mysuru")
        vm.selectPin("570001")
        vm.selectCity("Mysuru")
        assertTrue(vm.validateWithRulesForUpdate())
        // A new district clears the pin and city, which makes the sheet invalid until both are
        // picked again.
        vm.selectDistrict("Bengaluru Urban")
        assertEquals(listOf("", ""), listOf(vm.selectedPinCode.value, vm.selectedCity.value))
        assertFalse(vm.validateWithRulesForUpdate())
        vm.selectPin("560100")
        vm.selectCity("Electronic City")
        // "+91123" is too short to pass, while +91 followed by ten digits passes.
        vm.onEvent(RegistrationUIEvent.PhoneNoChangeEvent("+91123"))
        assertFalse(vm.validateWithRulesForUpdate())
        vm.onEvent(RegistrationUIEvent.PhoneNoChangeEvent("+919876543210"))
        assertTrue(vm.validateWithRulesForUpdate())
    }
}
