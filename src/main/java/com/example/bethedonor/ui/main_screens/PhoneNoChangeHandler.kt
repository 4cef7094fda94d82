/*
 * Builds the full phone number from the current country code state and the typed digits, sends it
 * to the registration view model, and returns the phone validation result.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class PhoneNoChangeHandler(
    private val registrationViewModel: RegistrationViewModel,
    private val code: MutableState<String>
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        // The stored number is the selected country code followed by the typed digits
        registrationViewModel.onEvent(
            RegistrationUIEvent.PhoneNoChangeEvent(
                code.value + value
            )
        )
        registrationViewModel.printState()
        return registrationViewModel.registrationUIState.value.phoneNoErrorState
    }
}
