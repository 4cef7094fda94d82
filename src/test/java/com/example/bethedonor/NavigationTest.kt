/*
 * Checks where the app starts, depending on whether a token is stored. StartLoggedOutTest seeds
 * nothing and expects Login with no bottom bar; under the night qualifier, it also expects the
 * status bar icons not to be set to the light-bar appearance. StartLoggedInTest seeds a logged-in
 * user, starts at Home, taps each bar item and the create button, and checks each destination.
 */
package com.example.bethedonor

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.BackendStandIn.StoredUser

// No stored token starts at Login without the bottom bar.
class StartLoggedOutTest : AppTest() {
    @Test
    fun opensLoginWithoutBottomBar() {
        rule.onNodeWithText("Login").assertIsDisplayed()
        // The create button and the Requests item belong to the bottom bar, so neither may exist
        // on Login.
        rule.onNodeWithContentDescription("create").assertDoesNotExist()
        rule.onNodeWithText("Requests").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "night")
    fun darkThemeKeepsLightIconsOnTheDarkStatusBar() {
        val window = rule.activity.window
        // false means the status bar is not set to the light appearance, so its icons are drawn
        // light over the dark bar.
        assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }
}

// A stored token starts at Home with the bar, and each bar item opens its destination.
class StartLoggedInTest : AppTest() {
    override fun seed() {
        logInAs(StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1", bloodGroup = "A+"))
    }

    @Test
    fun opensHomeAndEachBarItemOpensItsDestination() {
        // More than one node can carry this text, so only the first is checked.
        rule.onAllNodesWithText("Home")[0].assertIsDisplayed()
        rule.onNodeWithText("Requests").performClick()
        rule.onNodeWithText("Search").assertIsDisplayed()
        rule.onNodeWithText("History").performClick()
        // "Donations" is the label of a History page, so seeing it confirms that History opened.
        rule.onAllNodesWithText("Donations")[0].assertIsDisplayed()
        rule.onNodeWithText("Profile").performClick()
        rule.onAllNodesWithText("Profile")[0].assertIsDisplayed()
        rule.onNodeWithContentDescription("create").performClick()
        rule.onNodeWithText("Request for Donation").assertIsDisplayed()
    }
}
