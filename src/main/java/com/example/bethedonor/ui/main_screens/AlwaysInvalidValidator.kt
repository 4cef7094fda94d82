/*
 * Validator function that ignores its input and returns a ValidationResult built with its default
 * constructor.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.validationRules.ValidationResult

object AlwaysInvalidValidator : (String) -> ValidationResult {
    override fun invoke(it: String): ValidationResult {
        return ValidationResult()
    }
}
