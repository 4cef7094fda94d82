/*
 * Sends each date value to the registration view model as a DateValueChangeEvent and returns a
 * validation result read from its UI state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class DateChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.DateValueChangeEvent(value))
        registrationViewModel.printState()
        // The result given back for a date edit is the age error state, not a field named after
        // the date.
        return registrationViewModel.registrationUIState.value.ageErrorState
    }
}
