/*
 * Immutable state of the new blood request form: eight entered values, each paired with a
 * ValidationResult. CreateRequestViewModel swaps in a copy() on every change and submits only when
 * all eight results are valid.
 */
package com.example.bethedonor.ui.utils.uistate

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

/**
 * Every result starts with status false, so an untouched field keeps
 * validateWithRulesForNewRequest from passing.
 */
data class NewRequestUiState(
    val donationCenter: String = "",
    val state: String = "",
    val district: String = "",
    val pinCode: String = "",
    val city: String = "",
    val bloodUnit: String = "",
    val bloodGroup: String = "",
    val deadline: String = "",
    val donationCenterErrorState: ValidationResult = ValidationResult(),
    val stateErrorState: ValidationResult = ValidationResult(),
    val districtErrorState: ValidationResult = ValidationResult(),
    val pinCodeErrorState: ValidationResult = ValidationResult(),
    val cityErrorState: ValidationResult = ValidationResult(),
    val bloodUnitErrorState: ValidationResult = ValidationResult(),
    val bloodGroupErrorState: ValidationResult = ValidationResult(),
    val deadLineErrorState: ValidationResult = ValidationResult()
)
