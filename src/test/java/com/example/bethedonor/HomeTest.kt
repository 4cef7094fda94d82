/*
 * Logs a user in through seed, then takes the carousel's first two descriptions from a new
 * HomeViewModel. It checks that the first description is displayed, and that a left swipe on the
 * scrollable node replaces it with the second.
 */
package com.example.bethedonor

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.example.bethedonor.viewmodels.HomeViewModel
import org.junit.Test
import stubs.BackendStandIn.StoredUser

// A logged-in start shows the carousel's first item; a swipe shows the next.
class HomeTest : AppTest() {
    override fun seed() {
        logInAs(StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1"))
    }

    @Test
    fun carouselPagesBySwipe() {
        // Destructuring reads the first two items and throws if the carousel has fewer than two.
        val (first, second) = HomeViewModel().carouselItems.map { it.description }
        rule.onNodeWithText(first).assertIsDisplayed()
        rule.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        rule.waitForIdle()
        rule.onNodeWithText(second).assertIsDisplayed()
        rule.onNodeWithText(first).assertIsNotDisplayed()
    }
}
