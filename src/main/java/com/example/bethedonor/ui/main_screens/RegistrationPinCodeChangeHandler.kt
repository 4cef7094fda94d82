/*
 * Handles a pin code edit by sending it to the registration view model as an event, then passing
 * it to selectPin, and returning the pin code error state.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationPinCodeChangeHandler(private val registrationViewModel: RegistrationViewModel) :
    (String) -> ValidationResult {
    override fun invoke(value: String): ValidationResult {
        registrationViewModel.onEvent(RegistrationUIEvent.PinCodeValueChangeEvent(value))
        registrationViewModel.selectPin(value)
        registrationViewModel.printState()
        // Read only after both the event and selectPin, so it reflects the state they left.
        return registrationViewModel.registrationUIState.value.pinCodeErrorState
    }
}
