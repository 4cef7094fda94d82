/*
 * Reacts to a gender pick by flagging the form edited and sending the value to the view model as
 * an event, then returning its current gender validation result.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.ProfileViewModel

// Handles gender selection change: marks field changed, emits event. Returns error state.
internal class GenderChangeHandler(
    private val isFieldChanged: MutableState<Boolean>,
    private val profileViewModel: ProfileViewModel
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        isFieldChanged.value = true
        profileViewModel.onEvent(RegistrationUIEvent.GenderValueChangeEvent(value))
        // Read after onEvent returns, so it reflects the view model's state at that point.
        return profileViewModel.updateProfileUiState.value.genderErrorState
    }
}
