/*
 * Handles a city edit by sending it to the registration view model as an event, also passing it to
 * selectCity, and returning the city error state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationCityChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.CityValueChangeEvent(value))
        registrationViewModel.selectCity(value)
        registrationViewModel.printState()
        // Read only after both calls, so it reflects the state they left.
        return registrationViewModel.registrationUIState.value.cityErrorState
    }
}
