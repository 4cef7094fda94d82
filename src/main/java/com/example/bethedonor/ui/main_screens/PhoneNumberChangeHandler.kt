/*
 * Sends the country code joined with the typed digits to the view model and returns its phone
 * validation result, without marking the form edited.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.ProfileViewModel
import androidx.compose.runtime.MutableState

// Handles phone number input change: emits event and returns error state
internal class PhoneNumberChangeHandler(
    private val profileViewModel: ProfileViewModel,
    private val code: MutableState<String>
) : (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        // Plain concatenation: code "+1" and value "5551234" send "+15551234"; an empty code sends
        // the digits alone.
        profileViewModel.onEvent(RegistrationUIEvent.PhoneNoChangeEvent(code.value + value))
        return profileViewModel.updateProfileUiState.value.phoneNoErrorState
    }
}
