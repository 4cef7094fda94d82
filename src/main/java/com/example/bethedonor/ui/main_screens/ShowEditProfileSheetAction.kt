/*
 * Opens the edit-profile bottom sheet by setting the shared Compose state flag to true; this class
 * never sets it back to false.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState

internal class ShowEditProfileSheetAction(
	private val showBottomSheetForEditProfile: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		showBottomSheetForEditProfile.value = true
	}
}
