/*
 * Reacts to a district pick by flagging the form edited, sending the value to the view model as
 * both an event and a selection, then returning its district validation result.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.ProfileViewModel

// Handles district selection change: marks field changed, emits event, selects district.
// Returns error state.
internal class DistrictChangeHandler(
    private val isFieldChanged: MutableState<Boolean>,
    private val profileViewModel: ProfileViewModel
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        // Set unconditionally, even when the same district is picked again.
        isFieldChanged.value = true
        profileViewModel.onEvent(RegistrationUIEvent.DistrictValueChangeEvent(value))
        profileViewModel.selectDistrict(value)
        return profileViewModel.updateProfileUiState.value.districtErrorState
    }
}
