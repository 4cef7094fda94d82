/*
 * Change callback for the pin code field. It marks the form as edited, sends the value to the view
 * model both as a registration event and through selectPin, and returns the pin code error state
 * read from updateProfileUiState.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.ProfileViewModel

class PinCodeChangeHandler(
    private val isFieldChanged: MutableState<Boolean>,
    private val profileViewmodel: ProfileViewModel
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        // Once this flag is true, SaveProfileAction runs validateWithRulesForUpdate before saving.
        isFieldChanged.value = true
        profileViewmodel.onEvent(
            RegistrationUIEvent.PinCodeValueChangeEvent(
                value
            )
        )
        profileViewmodel.selectPin(value)
        return profileViewmodel.updateProfileUiState.value.pinCodeErrorState
    }
}
