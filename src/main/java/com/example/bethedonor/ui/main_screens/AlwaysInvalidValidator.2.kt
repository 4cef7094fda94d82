package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

// Ignores the input and returns a ValidationResult with its default values.
private object AlwaysInvalidValidator : (String) -> ValidationResult {
    /**
     * The input is never read, so every call returns a fresh ValidationResult built from its
     * defaults.
     */
    override fun invoke(value: String): ValidationResult = ValidationResult()
}
