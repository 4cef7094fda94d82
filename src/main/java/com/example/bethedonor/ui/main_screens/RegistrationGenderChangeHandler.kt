/*
 * Sends each gender choice to the registration view model as an event and returns the gender
 * validation result from its UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationGenderChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.GenderValueChangeEvent(value))
        registrationViewModel.printState()
        // Read after onEvent, so it belongs to the value just sent.
        return registrationViewModel.registrationUIState.value.genderErrorState
    }
}
