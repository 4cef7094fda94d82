/*
 * Forwards each email edit to the registration view model as an event, calls printState, and
 * returns the email validation result held in its UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class EmailChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.EmailValueChangeEvent(value))
        registrationViewModel.printState()
        // Taken after onEvent, so it reflects the value just passed in.
        return registrationViewModel.registrationUIState.value.emailIdErrorState
    }
}
