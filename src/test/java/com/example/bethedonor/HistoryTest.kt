/*
 * Three classes test the history screens against a seeded backend. HistoryRequestsTest seeds two
 * requests of the logged-in user, one with Ravi as a donor, and checks the Donors bottom sheet and
 * deletion. HistoryDonationsTest seeds two requests by Ravi, one accepted by the user, and checks
 * that Donations lists only that one. HistoryViewModelTest drives HistoryViewModel directly. It
 * checks that shouldFetch stays true until a fetch loads, and that a delete the backend did not
 * perform leaves the loaded list unchanged.
 */
package com.example.bethedonor

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.example.bethedonor.viewmodels.HistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.BackendStandIn.StoredRequest
import stubs.BackendStandIn.StoredUser

/**
 * The timeout for every wait in this file, 30 seconds, is longer than waitFor's default of 10
 * seconds.
 */
private const val T = 30_000L
/**
 * Each test passes asha.copy() rather than this instance.
 */
private val asha = StoredUser(name = "Asha Rao", email = "asha@example.com", password = "secret1", bloodGroup = "A+")
/**
 * A function, so each call builds a new user. The phone number and blood group are what the Donors
 * sheet is checked for.
 */
private fun ravi() = StoredUser(name = "Ravi Kumar", email = "ravi@example.com", phoneNumber = "9876543210", bloodGroup = "O+")
/**
 * Every field is fixed except the id, the owner, the centre and the donors. Null donor ids are
 * dropped, so a request seeded with no donors gets an empty mutable list.
 */
private fun request(id: String, userId: String?, centre: String, vararg donors: String?) = StoredRequest(
    id, userId, centre, "Kerala", "Ernakulam", "682001", "Kochi", "2", "A+", "2030-01-01", donors.filterNotNull().toMutableList()
)

// My requests, the donors of each (bottom sheet), and deleting one (on a phone tall enough for both cards).
@Config(qualifiers = "h800dp")
class HistoryRequestsTest : AppTest() {
    override fun seed() {
        val donor = backend.addUser(ravi())
        val me = logInAs(asha.copy())
        // r1 has Ravi as its donor and r2 has none. The cards are expected in this order, so index
        // 0 below is City Hospital and index 1 is Care Clinic.
        backend.requests += request("r1", me.id, "City Hospital", donor.id)
        backend.requests += request("r2", me.id, "Care Clinic")
    }

    @Test
    fun listsMyRequestsShowsTheirDonorsAndDeletesOne() {
        rule.onNodeWithText("History").performClick()
        waitFor("City Hospital", T)
        rule.onNodeWithText("Care Clinic", substring = true).assertIsDisplayed()

        rule.onAllNodesWithText("Donors")[0].performClick()
        waitFor("Ravi Kumar", T)
        rule.onNodeWithText("9876543210").assertIsDisplayed()
        rule.onNodeWithText("O+", substring = true).assertIsDisplayed()
        // Back closes the sheet. Waiting for Ravi's name to disappear ensures the sheet is gone
        // before the next one opens.
        Espresso.pressBack()
        rule.waitUntil(T) { rule.onAllNodes(hasText("Ravi Kumar")).fetchSemanticsNodes().isEmpty() }

        rule.onAllNodesWithText("Donors")[1].performClick()
        waitFor("No donors have accepted this request yet", T)
        Espresso.pressBack()
        rule.waitUntil(T) { rule.onAllNodes(hasText("No donors", substring = true)).fetchSemanticsNodes().isEmpty() }

        // Deletes the second card, Care Clinic (r2), so only r1 should remain on screen and on the
        // backend.
        rule.onAllNodesWithContentDescription("delete")[1].performClick()
        rule.waitUntil(T) { rule.onAllNodes(hasText("Care Clinic", substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("City Hospital", substring = true).assertExists()
        assertEquals(listOf("r1"), synchronized(backend) { backend.requests.map { it.id } })
    }
}

// The Donations page lists the requests I accepted.
class HistoryDonationsTest : AppTest() {
    override fun seed() {
        val requester = backend.addUser(ravi())
        val me = logInAs(asha.copy())
        // The user accepted r1 but not r2, so Donations must show r1 with its requester's name and
        // must not show r2.
        backend.requests += request("r1", requester.id, "Lake Hospital", me.id)
        backend.requests += request("r2", requester.id, "Hill Clinic")
    }

    @Test
    fun donationsPageListsTheAcceptedRequest() {
        rule.onNodeWithText("History").performClick()
        rule.onNodeWithText("Donations").performClick()
        waitFor("Lake Hospital", T)
        rule.onNodeWithText("Ravi Kumar").assertIsDisplayed()
        rule.onAllNodesWithText("Hill Clinic", substring = true).assertCountEquals(0)
    }
}

// Rules: the request list is fetched again until one is loaded; a refused delete keeps the request.
class HistoryViewModelTest : AppTest() {
    @Test
    fun fetchesUntilLoadedAndKeepsARequestTheBackendDidNotDelete() {
        val me = logInAs(asha.copy())
        backend.requests += request("r1", me.id, "City Hospital")
        // Built outside any screen, with the prefs that hold the token stored by logInAs.
        val vm = HistoryViewModel(prefs)
        assertTrue(vm.shouldFetch())
        vm.fetchRequestHistory()
        // runOnIdle reads the flag only after pending work has settled.
        rule.waitUntil(T) { rule.runOnIdle { !vm.isRequestFetching.value } }
        assertFalse(vm.shouldFetch())

        // The backend no longer holds r1, so the delete below cannot remove it there, and the
        // loaded list must still contain r1.
        synchronized(backend) { backend.requests.clear() }
        vm.deleteRequest("r1") {}
        rule.waitUntil(T) { rule.runOnIdle { !vm.isDeletingRequest.value } }
        assertEquals(listOf("r1"), vm.requestHistoryResponseList.value!!.getOrThrow().map { it.id })
        // With the backend stopped, the fetch fails, and shouldFetch becomes true again, so a
        // later call will fetch again.
        backend.stop()
        vm.fetchRequestHistory()
        rule.waitUntil(T) { rule.runOnIdle { !vm.isRequestFetching.value } }
        assertTrue(vm.shouldFetch())
    }
}
