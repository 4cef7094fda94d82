/*
 * Handles a district edit by sending it to the registration view model as an event, then passing
 * it to selectDistrict, and returning the district error state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationDistrictChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.DistrictValueChangeEvent(value))
        registrationViewModel.selectDistrict(value)
        registrationViewModel.printState()
        // Read only after both the event and selectDistrict, so it reflects the state they left.
        return registrationViewModel.registrationUIState.value.districtErrorState
    }
}
