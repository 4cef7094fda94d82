/*
 * Reacts to a state pick by flagging the form edited, sending the value to the view model as both
 * an event and a selection, then returning its state validation result.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.ProfileViewModel

// Handles state selection change: marks field changed, emits event, selects state.
// Returns error state.
internal class StateChangeHandler(
    private val isFieldChanged: MutableState<Boolean>,
    private val profileViewModel: ProfileViewModel
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        isFieldChanged.value = true
        profileViewModel.onEvent(RegistrationUIEvent.StateValueChangeEvent(value))
        // Runs after the event, and the error state below is read only once both calls have
        // returned.
        profileViewModel.selectState(value)
        return profileViewModel.updateProfileUiState.value.stateErrorState
    }
}
