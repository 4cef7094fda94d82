/*
 * Handles a state edit by sending it to the registration view model as an event, also passing it
 * to selectState, and returning the state error result.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationStateChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.StateValueChangeEvent(value))
        registrationViewModel.selectState(value)
        registrationViewModel.printState()
        // Read only after both calls, so it reflects the state they left.
        return registrationViewModel.registrationUIState.value.stateErrorState
    }
}
