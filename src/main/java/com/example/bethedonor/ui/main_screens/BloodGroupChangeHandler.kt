/*
 * Passes each new blood group value to the registration view model as an event and returns the
 * blood group validation result read from its UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class BloodGroupChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.BloodGroupValueChangeEvent(value))
        registrationViewModel.printState()
        // Read after onEvent and printState, so the result belongs to the value just sent rather
        // than the previous one.
        return registrationViewModel.registrationUIState.value.bloodGroupErrorState
    }
}
