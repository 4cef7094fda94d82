/*
 * Checks each registration field validator on samples that must pass and samples that must be
 * refused. It then checks RegistrationViewModel's register rule as events and place picks change
 * its state. The tests use plain JUnit with no Android runner. Birth date, gender, blood group and
 * place count only while availability is on.
 */
package com.example.bethedonor

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent.*
import com.example.bethedonor.ui.utils.validationRules.*
import com.example.bethedonor.viewmodels.RegistrationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class RegistrationRulesTest {
    /**
     * ok needs status true with an empty errorComment. bad needs status false with a non-empty
     * errorComment, so a refusal without a message also fails. Each result's toString serves as
     * the failure message.
     */
    private fun ok(vararg r: ValidationResult) = r.forEach { assertTrue(it.toString(), it.status && it.errorComment.isEmpty()) }
    private fun bad(vararg r: ValidationResult) = r.forEach { assertFalse(it.toString(), it.status || it.errorComment.isEmpty()) }

    @Test
    fun fieldRules() {
        // A date exactly 18 years before today passes and one day later is refused, so the limit
        // includes the birthday itself. Dates use dd/MM/yyyy.
        val adult = LocalDate.now().minusYears(18)
        val d = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // An email with surrounding spaces passes, and a phone may carry +91 or be ten bare
        // digits.
        ok(validateName("Ravi"), validateEmail(" ravi@example.com "), validatePhoneNo("+919876543210"), validatePhoneNo("9876543210"),
            validateDateOfBirth(adult.format(d)), validateGender("Other"), validateBloodGroup("AB-"), validateState("Goa"),
            validateDistrict("Pune"), validatePinCode("560001"), validateCity("Pune"), validatePassword("secret"),
            validateConfirmPassword("secret1", "secret1"))
        // The refusals include nine digits after +91, ten digits starting with 5, a five-digit
        // pin, a five-character password and an empty but matching password pair. A six-character
        // password passes.
        bad(validateName(" "), validateEmail("ravi@example"), validatePhoneNo("+91987654321"), validatePhoneNo("+915876543210"),
            validateDateOfBirth(""), validateGender(""), validateBloodGroup("C+"), validateState(""), validateDistrict(""),
            validatePinCode("56001"), validateCity(" "), validatePassword("12345"), validateConfirmPassword("secret1", "secret2"),
            validateConfirmPassword("", ""))
        assertEquals("You must be at least 18 years old", validateDateOfBirth(adult.plusDays(1).format(d)).errorComment)
    }

    @Test
    fun registerNeedsTheDonorFieldsOnlyWhileAvailable() {
        val vm = RegistrationViewModel()
        listOf(NameValueChangeEvent("Ravi"), EmailValueChangeEvent("ravi@example.com"), PhoneNoChangeEvent("+919876543210"),
            PasswordValueChangeEvent("secret1"), ConfirmPasswordValueChangeEvent("secret1")).forEach(vm::onEvent)
        // While availability is off, the five basic fields are enough.
        assertTrue(vm.validateWithRulesForRegister())
        vm.setAvailableToDonate(true)
        assertFalse(vm.validateWithRulesForRegister())
        listOf(DateValueChangeEvent("01/01/1990"), GenderValueChangeEvent("Male"), BloodGroupValueChangeEvent("B+")).forEach(vm::onEvent)
        vm.selectState("Maharashtra"); vm.selectDistrict("Pune"); vm.selectPin("411001"); vm.selectCity("Camp")
        assertTrue(vm.validateWithRulesForRegister())
        vm.selectDistrict("Mumbai") // the pin and city no longer fit and are cleared
        assertEquals(listOf("Mumbai", "", ""), listOf(vm.selectedDistrict.value, vm.selectedPinCode.value, vm.selectedCity.value))
        assertFalse(vm.validateWithRulesForRegister())
        // With availability off again, the cleared pin and city no longer count.
        vm.setAvailableToDonate(false)
        assertTrue(vm.validateWithRulesForRegister())
        vm.onEvent(PasswordValueChangeEvent("secret2")) // the confirmation no longer matches
        assertFalse(vm.validateWithRulesForRegister())
    }
}
