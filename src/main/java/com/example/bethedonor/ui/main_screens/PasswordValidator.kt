/*
 * Builds a validator that sends each password value to the registration view model as a change
 * event, calls printState, then reads passwordErrorState, so the result reflects the value just
 * sent.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.RegistrationUiState
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

fun PasswordValidator(
    registrationViewModel: RegistrationViewModel
) : (String) -> ValidationResult =
    {
            registrationViewModel.onEvent(RegistrationUIEvent.PasswordValueChangeEvent(it));
            registrationViewModel.printState()
            registrationViewModel.registrationUIState.value.passwordErrorState
    }
