/*
 * Forgot-password form state: the email and its result, initially empty and invalid.
 */
package com.example.bethedonor.ui.utils.uistate

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

data class ForgotPasswordUiState(
    val emailId: String = "",
    val emailIdErrorState: ValidationResult = ValidationResult()
)
