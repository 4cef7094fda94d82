/*
 * Drives the Requests tab end to end against a backend seeded with a logged-in user (blood group
 * A+) and two requests posted by other users. The first test covers search text, the State filter,
 * the blood-group toggle, pull-to-refresh, and recovery through Retry after the backend stops. The
 * second accepts a request and then withdraws it, checking the donors stored on the backend after
 * each step. shows() is the shared check: it waits until exactly the named centres are on screen.
 */
package com.example.bethedonor

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.dataModels.LogInResponse
import com.example.bethedonor.data.dataModels.User
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.BackendStandIn.StoredUser

// The Requests tab lists, narrows, refreshes and retries; a card accepts and withdraws.
// A tall screen, so that all the cards are composed and above the bottom bar.
@Config(qualifiers = "h1300dp")
class AllRequestsTest : AppTest() {
    /**
     * Set in seed, so that acceptThenWithdraw can compare this user's id with the stored donor
     * ids.
     */
    private lateinit var me: StoredUser

    override fun seed() {
        me = logInAs(StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1", bloodGroup = "A+"))
        // Ravi's B+ request is posted before Meena's A+ one. acceptThenWithdraw relies on it being
        // both the first card and backend.requests[0].
        post("Ravi Kumar", "B+", "City Hospital", "Karnataka", "Bengaluru Urban", "560001", "Bengaluru")
        post("Meena Iyer", "A+", "General Hospital", "Tamil Nadu", "Chennai", "600001", "Chennai")
    }

    // Another user registers, logs in and posts a request, through the stand-in's API
    private fun post(name: String, group: String, centre: String, vararg place: String) = runBlocking {
        val api = RetrofitClient.instance
        val email = name.replace(" ", ".") + "@example.com"
        api.registerUser(User(name = name, email = email, password = "secret1", bloodGroup = group))
        val token = Gson().fromJson(api.loginUser(email, "secret1").body()!!.string(), LogInResponse::class.java).token
        api.createBloodRequest(token, BloodRequest(donationCenter = centre, state = place[0], district = place[1],
            pin = place[2], city = place[3], bloodUnit = "2", bloodGroup = group, deadline = "2030-01-15"))
    }

    /**
     * Checks all three centres the tests use: each must be present exactly when it is named. With
     * no arguments, it waits until none of them shows. Matching is by substring, and the wait
     * gives up after 10 seconds.
     */
    private fun shows(vararg centres: String) = rule.waitUntil(10_000) {
        listOf("City Hospital", "General Hospital", "Rural Clinic").all { c ->
            rule.onAllNodes(hasText(c, substring = true)).fetchSemanticsNodes().isNotEmpty() == c in centres
        }
    }

    /**
     * Swipes down on the list node, the one with a scroll-to-index action, to trigger a refresh.
     */
    private fun pull() = rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }

    @Test
    fun browseSearchFilterRefreshRetry() {
        rule.onNodeWithText("Requests").performClick()
        shows("City Hospital", "General Hospital")
        rule.onNodeWithText("Ravi Kumar").assertExists()

        // Lowercase "ravi" still finds "Ravi Kumar", so the search ignores case.
        rule.onNode(hasSetTextAction()).performTextInput("ravi")
        shows("City Hospital")
        rule.onNode(hasSetTextAction()).performTextClearance()
        shows("City Hospital", "General Hospital")

        rule.onNodeWithText("State").performClick()
        rule.onNodeWithText("Tamil Nadu").performClick()
        shows("General Hospital")
        rule.onNodeWithContentDescription("Clear State").performClick()
        shows("City Hospital", "General Hospital")

        // The toggle keeps only requests for the user's own blood group, A+, which leaves Meena's
        // request.
        rule.onNode(isToggleable()).performClick() // my blood group (A+) only
        shows("General Hospital")
        rule.onNode(isToggleable()).performClick()
        shows("City Hospital", "General Hospital")

        // Posted after the list was loaded, so it appears only after the pull.
        post("Vikram Das", "O+", "Rural Clinic", "West Bengal", "Howrah", "711101", "Howrah")
        pull()
        shows("City Hospital", "General Hospital", "Rural Clinic")

        // The port is kept so that the restarted backend answers at the same URL the app already
        // uses.
        val port = backend.port
        backend.stop()
        pull()
        // With the backend down, the refresh fails and Retry appears; shows() with no arguments
        // then confirms that no card remains.
        waitFor("Retry")
        shows()
        backend.start(port)
        rule.onNodeWithText("Retry").performClick()
        shows("City Hospital", "General Hospital", "Rural Clinic")
        rule.onNodeWithText("Retry").assertDoesNotExist()
    }

    @Test
    fun acceptThenWithdraw() {
        rule.onNodeWithText("Requests").performClick()
        shows("City Hospital", "General Hospital")
        // Accepting adds this user's id to the request's donors. Only Meena's card still offers
        // Accept afterwards, hence the count of 1 below.
        rule.onAllNodesWithText("Accept")[0].performClick() // Ravi's request, listed first
        waitFor("Withdraw")
        // The backend's lists are read inside synchronized(backend), as every read of them in
        // these tests is.
        assertEquals(listOf(me.id), synchronized(backend) { backend.requests[0].donors.toList() })
        assertEquals(1, rule.onAllNodesWithText("Accept").fetchSemanticsNodes().size)

        rule.onNodeWithText("Withdraw").performClick()
        // Withdrawing removes the id again, so both cards offer Accept once more.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Accept").fetchSemanticsNodes().size == 2 }
        assertEquals(emptyList<String>(), synchronized(backend) { backend.requests[0].donors.toList() })
    }
}
