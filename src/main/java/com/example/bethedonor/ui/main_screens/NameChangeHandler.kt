/*
 * Sends each name edit to the registration view model as an event and afterwards returns the name
 * validation result from its UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class NameChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.NameValueChangeEvent(value))
        registrationViewModel.printState()
        // Read after onEvent, so it matches the value just sent.
        return registrationViewModel.registrationUIState.value.nameErrorState
    }
}
