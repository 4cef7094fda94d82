/*
 * Field validators for the app's forms: each turns one input into a ValidationResult through
 * check. The date rules share parseDate and compare against LocalDate.now(), so their result
 * depends on the day they run.
 */
package com.example.bethedonor.ui.utils.validationRules

import com.example.bethedonor.utils.bloodGroupList
import com.example.bethedonor.utils.genderList
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A valid result always carries an empty errorComment; an invalid one carries the given message.
 */
private fun check(valid: Boolean, error: String) = ValidationResult(valid, if (valid) "" else error)

fun validateName(name: String) = check(name.isNotBlank(), "Enter your name")

fun validateEmail(email: String) =
    check(Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email.trim()), "Enter a valid email address")

// The country code (e.g. "+91") followed by the 10 digit mobile number (which starts with 6 to 9)
fun validatePhoneNo(phoneNo: String) =
    check(Regex("^(\\+\\d{1,3})?[6-9]\\d{9}$").matches(phoneNo), "Enter a 10 digit mobile number")

fun validateDateOfBirth(date: String): ValidationResult {
    // An empty or unparseable string gets the "select" message rather than the age one.
    val dob = parseDate(date) ?: return check(false, "Select your date of birth")
    // On the 18th birthday plusYears(18) equals today, which is not after it, so that day already
    // passes.
    return check(!dob.plusYears(18).isAfter(LocalDate.now()), "You must be at least 18 years old")
}

/**
 * Exact, case-sensitive membership in genderList, so "male" fails.
 */
fun validateGender(gender: String) = check(gender in genderList, "Select your gender")

fun validateBloodGroup(bloodGroup: String) = check(bloodGroup in bloodGroupList, "Select a blood group")

fun validateState(state: String) = check(state.isNotBlank(), "Select a state")

fun validateDistrict(district: String) = check(district.isNotBlank(), "Select a district")

/**
 * Exactly six digits with nothing around them: "560001" passes, while "56000" and " 560001" fail.
 */
fun validatePinCode(pinCode: String) = check(Regex("^\\d{6}$").matches(pinCode), "Select a 6 digit pin code")

fun validateCity(city: String) = check(city.isNotBlank(), "Select a city")

fun validatePassword(password: String) = check(password.length >= 6, "Use at least 6 characters")

fun validateConfirmPassword(password: String, confirmPassword: String) =
    check(confirmPassword.isNotEmpty() && confirmPassword == password, "Passwords do not match")

fun validateDonationCenter(donationCenter: String) = check(donationCenter.isNotBlank(), "Enter the donation centre")

/**
 * The trimmed text is read as an Int, so "2" and " 2 " pass. "0", "-1", "2.5" and non-numbers
 * become 0 or less and fail.
 */
fun validateBloodUnit(bloodUnit: String) =
    check((bloodUnit.trim().toIntOrNull() ?: 0) > 0, "Enter a whole number of units above 0")

fun validateDeadline(date: String): ValidationResult {
    val deadline = parseDate(date) ?: return check(false, "Select the deadline")
    // A deadline of today is accepted.
    return check(!deadline.isBefore(LocalDate.now()), "The deadline can't be in the past")
}

// Dates come as day/month/year ("25/12/2024"); year-month-day and day-month-year with dashes are read too
fun parseDate(date: String): LocalDate? = listOf("d/M/yyyy", "yyyy-M-d", "d-M-yyyy").firstNotNullOfOrNull {
    // Patterns are tried in order, and a parse exception becomes null so the next one is tried. A
    // dashed year-first string therefore misses the first pattern and matches the second.
    runCatching { LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern(it)) }.getOrNull()
}
