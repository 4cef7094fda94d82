package com.example.bethedonor.ui.utils.uistate

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

// The profile's edit sheet. The phone is not filled from the profile: left empty it stays unchanged (valid).
data class UpdateProfileUiState(
    val gender: String = "",
    val phoneNo: String = "",
    val state: String = "",
    val district: String = "",
    val pinCode: String = "",
    val city: String = "",
    val checkedAvailabilityStatus: Boolean = false,
    val genderErrorState: ValidationResult = ValidationResult(),
    val phoneNoErrorState: ValidationResult = ValidationResult(true),
    val stateErrorState: ValidationResult = ValidationResult(),
    val districtErrorState: ValidationResult = ValidationResult(),
    val pinCodeErrorState: ValidationResult = ValidationResult(),
    val cityErrorState: ValidationResult = ValidationResult()
)
