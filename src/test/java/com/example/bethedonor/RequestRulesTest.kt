/*
 * Unit tests of the validators a new blood request must pass and of choosePlace. choosePlace sets
 * one level of state, district, pin and city and empties every level below it. The valid helper
 * keeps only each result's status, so error messages are not checked.
 */
package com.example.bethedonor

import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.ui.utils.validationRules.validateBloodGroup
import com.example.bethedonor.ui.utils.validationRules.validateBloodUnit
import com.example.bethedonor.ui.utils.validationRules.validateDeadline
import com.example.bethedonor.ui.utils.validationRules.validateDonationCenter
import com.example.bethedonor.ui.utils.validationRules.validatePinCode
import com.example.bethedonor.ui.utils.validationRules.validateState
import com.example.bethedonor.utils.choosePlace
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// The rules a new blood request must meet before it is sent.
class RequestRulesTest {
    private fun valid(vararg results: ValidationResult) = results.map { it.status }

    @Test
    fun donationCentreAndBloodGroupAreRequired() {
        assertEquals(listOf(true, false, false), valid(validateDonationCenter("City Hospital"), validateDonationCenter(" "), validateDonationCenter("")))
        assertEquals(listOf(true, false, false), valid(validateBloodGroup("AB-"), validateBloodGroup(""), validateBloodGroup("C+")))
    }

    @Test
    fun unitsArePositiveWholeNumbers() {
        // Only whole numbers above zero pass; zero, negative numbers, decimals and empty text are
        // refused.
        assertEquals(listOf(true, true, false, false, false, false),
            valid(validateBloodUnit("1"), validateBloodUnit("12"), validateBloodUnit("0"), validateBloodUnit("-2"), validateBloodUnit("1.5"), validateBloodUnit("")))
    }

    @Test
    fun deadlineIsTodayOrLater() {
        // Deadlines use dd/MM/yyyy, and today counts as valid while yesterday does not.
        val f = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val today = LocalDate.now()
        assertEquals(listOf(true, true, false, false),
            valid(validateDeadline(today.format(f)), validateDeadline(today.plusDays(30).format(f)),
                validateDeadline(today.minusDays(1).format(f)), validateDeadline("")))
    }

    @Test
    fun placeIsChosenTopDownAndAChangedStateClearsWhatNoLongerFits() {
        val place = listOf("Karnataka", "Bengaluru Urban", "560100", "Electronic City")
        // Changing the state at index 0 empties the district, pin and city. Changing the pin at
        // index 2 keeps the state and district and empties only the city.
        assertEquals(listOf("Maharashtra", "", "", ""), choosePlace(place, 0, "Maharashtra"))
        assertEquals(listOf("Karnataka", "Bengaluru Urban", "560001", ""), choosePlace(place, 2, "560001"))
        // Emptied levels fail their validators, so a place left partly chosen fails the check.
        assertEquals(listOf(false, false), valid(validateState(""), validatePinCode("")))
    }
}
