/*
 * Starts a profile refresh by turning on the refresher status and then calling networkCall with
 * the same view model.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.viewmodels.ProfileViewModel

fun refreshProfileEffect(profileViewmodel: ProfileViewModel) {
    profileViewmodel.setRefresherStatusTrue()
    networkCall(profileViewmodel = profileViewmodel)
}
