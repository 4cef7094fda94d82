/*
 * Registration form state: twelve text values and the availability checkbox, plus a
 * ValidationResult for each text value. The results default to status false, so every field starts
 * invalid until it is checked.
 */
package com.example.bethedonor.ui.utils.uistate

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

/**
 * The age and confirm-password results are named ageErrorState and confirmPasswordState rather
 * than after their value fields. checkedAvailabilityStatus has no result of its own and starts
 * unchecked.
 */
data class RegistrationUiState(
    val name: String = "",
    val emailId: String = "",
    val phoneNo: String = "",
    val dateOfBirth: String = "",
    val gender: String = "",
    val bloodGroup: String = "",
    val state: String = "",
    val district: String = "",
    val pinCode: String = "",
    val city: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val checkedAvailabilityStatus: Boolean = false,
    val nameErrorState: ValidationResult = ValidationResult(),
    val emailIdErrorState: ValidationResult = ValidationResult(),
    val phoneNoErrorState: ValidationResult = ValidationResult(),
    val ageErrorState: ValidationResult = ValidationResult(),
    val genderErrorState: ValidationResult = ValidationResult(),
    val bloodGroupErrorState: ValidationResult = ValidationResult(),
    val stateErrorState: ValidationResult = ValidationResult(),
    val districtErrorState: ValidationResult = ValidationResult(),
    val pinCodeErrorState: ValidationResult = ValidationResult(),
    val cityErrorState: ValidationResult = ValidationResult(),
    val passwordErrorState: ValidationResult = ValidationResult(),
    val confirmPasswordState: ValidationResult = ValidationResult()
)
