/*
 * Records the availability-to-donate toggle in the registration view model twice, first as an
 * event and then through setAvailableToDonate, and then calls printState; nothing is returned.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.RegistrationViewModel

internal class RegistrationAvailabilityChangeHandler(
    private val registrationViewModel: RegistrationViewModel
) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        registrationViewModel.onEvent(
            RegistrationUIEvent.AvailabilityCheckerValueChangeEvent(
                available
            )
        )
        // Receives the same flag as the event above, after the event has been handled.
        registrationViewModel.setAvailableToDonate(available)
        registrationViewModel.printState()
    }
}
