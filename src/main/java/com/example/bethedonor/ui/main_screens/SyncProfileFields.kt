/*
 * Copies a loaded profile into the view model's form state by sending one value-change event for
 * each of gender, state, district, city, pin code and availability. It then clears the edited
 * flag, so a later save skips validation until the user changes a field.
 */
package com.example.bethedonor.ui.main_screens

import android.util.Log

import androidx.compose.runtime.MutableState

import com.example.bethedonor.data.dataModels.UserProfile
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.ProfileViewModel

fun syncProfileFields(profileViewmodel: ProfileViewModel, profileData: MutableState<UserProfile?>, isFieldChanged: MutableState<Boolean>) {

    Log.d("modalSheetLaunchEffect", "InEffect")
    // If profileData or one of its fields is null, toString() produces the text "null", and that
    // text is sent as the field value.
    profileViewmodel.onEvent(
        RegistrationUIEvent.GenderValueChangeEvent(
            profileData.value?.gender.toString()
        )
    )
    profileViewmodel.onEvent(
        RegistrationUIEvent.StateValueChangeEvent(
            profileData.value?.state.toString()
        )
    )
    profileViewmodel.onEvent(
        RegistrationUIEvent.DistrictValueChangeEvent(
            profileData.value?.district.toString()
        )
    )
    profileViewmodel.onEvent(
        RegistrationUIEvent.CityValueChangeEvent(
            profileData.value?.city.toString()
        )
    )
    profileViewmodel.onEvent(
        RegistrationUIEvent.PinCodeValueChangeEvent(
            profileData.value?.pin.toString()
        )
    )

    // Availability is sent as a Boolean, and a missing profile or flag becomes false.
    profileViewmodel.onEvent(
        RegistrationUIEvent.AvailabilityCheckerValueChangeEvent(
            profileData.value?.available ?: false
        )
    )
    isFieldChanged.value = false
}
