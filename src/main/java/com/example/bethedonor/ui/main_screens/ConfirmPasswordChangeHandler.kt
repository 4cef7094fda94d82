/*
 * Forwards each confirm-password edit to the registration view model as an event, then returns the
 * confirmPasswordState validation result from its current UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class ConfirmPasswordChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.ConfirmPasswordValueChangeEvent(value))
        registrationViewModel.printState()
        // Read after the event is sent, so it answers for the new value and not the one before it.
        return registrationViewModel.registrationUIState.value.confirmPasswordState
    }
}
