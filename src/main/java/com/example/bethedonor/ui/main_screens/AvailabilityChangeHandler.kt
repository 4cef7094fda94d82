/*
 * Callback for the availability toggle that passes the new Boolean to the profile view model
 * twice: first as a registration UI event, then through setAvailableToDonate.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.ProfileViewModel

class AvailabilityChangeHandler(
    private val profileViewmodel: ProfileViewModel
):(Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        profileViewmodel.onEvent(
            RegistrationUIEvent.AvailabilityCheckerValueChangeEvent(
                value
            )
        )
        profileViewmodel.setAvailableToDonate(value)
    }
}
