/*
 * Plain JVM tests, with no activity or backend, of narrowRequests and choosePlace. narrowRequests
 * takes the list, a search text, four place filters (state, district, pin, city) and an optional
 * blood group. Empty filters and a null group let every request through, and all filters that are
 * set must match. choosePlace sets one level of the four-item place list and empties the levels
 * below it when they no longer fit.
 */
package com.example.bethedonor

import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.dataModels.UserProfile
import com.example.bethedonor.utils.choosePlace
import com.example.bethedonor.viewmodels.BloodRequestWithUser
import com.example.bethedonor.viewmodels.narrowRequests
import org.junit.Assert.assertEquals
import org.junit.Test

// The rules that narrow the Requests tab's list
class NarrowRequestsTest {
    private val ravi = BloodRequestWithUser(BloodRequest(donationCenter = "City Hospital", state = "Karnataka",
        district = "Bengaluru Urban", pin = "560001", city = "Bengaluru", bloodGroup = "B+"), UserProfile(name = "Ravi Kumar"))
    private val meena = BloodRequestWithUser(BloodRequest(donationCenter = "General Hospital", state = "Tamil Nadu",
        district = "Chennai", pin = "600001", city = "Chennai", bloodGroup = "A+"), UserProfile(name = "Meena Iyer"))
    private val all = listOf(ravi, meena)

    /**
     * The defaults mean no narrowing at all: empty text, four empty places and no blood group.
     */
    private fun narrow(search: String = "", place: List<String> = listOf("", "", "", ""), group: String? = null) =
        narrowRequests(all, search, place[0], place[1], place[2], place[3], group)

    @Test
    fun searchTextMatchesNameCentreOrPlaceIgnoringCase() {
        assertEquals(all, narrow())
        // Blank text narrows nothing, and the trailing space in "chennai " still matches, so
        // surrounding spaces are ignored.
        assertEquals(all, narrow("  "))
        assertEquals(listOf(ravi), narrow("RAVI"))
        assertEquals(listOf(meena), narrow("general"))
        assertEquals(listOf(meena), narrow("chennai "))
        // "hospital" appears in both centre names, while "clinic" appears in neither.
        assertEquals(all, narrow("hospital"))
        assertEquals(emptyList<BloodRequestWithUser>(), narrow("clinic"))
    }

    @Test
    fun everySetFilterAndTheBloodGroupMustMatch() {
        assertEquals(listOf(ravi), narrow(place = listOf("Karnataka", "", "", "")))
        // All four place filters are set here, and Meena's request matches every one of them.
        assertEquals(listOf(meena), narrow(place = listOf("Tamil Nadu", "Chennai", "600001", "Chennai")))
        assertEquals(emptyList<BloodRequestWithUser>(), narrow(place = listOf("", "", "", "Mumbai")))
        assertEquals(listOf(meena), narrow(group = "A+"))
        // Search text and blood group combine: Ravi's request matches the text but is B+, so
        // nothing remains.
        assertEquals(emptyList<BloodRequestWithUser>(), narrow("ravi", group = "A+"))
    }

    @Test
    fun changingAPlaceFilterClearsTheFiltersBelowThatNoLongerFit() {
        val bengaluru = listOf("Karnataka", "Bengaluru Urban", "560001", "Bengaluru")
        // Indexes are 0 state, 1 district, 2 pin and 3 city. Changing the state empties the other
        // three levels. Changing the city keeps the levels above it. Changing the pin empties only
        // the city. Setting the state to "" empties everything.
        assertEquals(listOf("Tamil Nadu", "", "", ""), choosePlace(bengaluru, 0, "Tamil Nadu"))
        assertEquals(listOf("Karnataka", "Bengaluru Urban", "560001", "Shivajinagar"), choosePlace(bengaluru, 3, "Shivajinagar"))
        assertEquals(listOf("Karnataka", "Bengaluru Urban", "560100", ""), choosePlace(bengaluru, 2, "560100"))
        assertEquals(listOf("", "", "", ""), choosePlace(bengaluru, 0, ""))
    }
}
