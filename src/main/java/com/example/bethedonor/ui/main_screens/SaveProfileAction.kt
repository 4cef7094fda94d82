/*
 * Save handler for the edit-profile bottom sheet. It validates edited forms and stops with a toast
 * if validation fails. Otherwise it hides the sheet and asks the view model to update the profile,
 * reloading data on success.
 */
package com.example.bethedonor.ui.main_screens

import android.content.Context

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.example.bethedonor.R
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.viewmodels.ProfileViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveProfileAction(
    private val isFieldChanged: MutableState<Boolean>,
    private val profileViewmodel: ProfileViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val showBottomSheetForEditProfile: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An unedited form skips validation, so saving with no changes goes straight to hiding the
        // sheet and updating.
        if (isFieldChanged.value) {
            if (!profileViewmodel.validateWithRulesForUpdate()) {
                showToast(
                    context,
                    context.getString(R.string.message)
                )
                return
            }
        }

        // Hiding runs in a coroutine, so updateProfile below starts without waiting for the
        // animation to finish.
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            // The completion handler also runs when hide() is cancelled, so the sheet flag is
            // cleared only if the sheet really is gone.
            if (!sheetState.isVisible) {
                showBottomSheetForEditProfile.value = false
            }
        }

        profileViewmodel.updateProfile { result ->
            if (result.first.equals("success")) {
                coroutineScope.launch {
                    networkCall(profileViewmodel = profileViewmodel)
                }
            }
            showToast(context, result.second)
        }
    }
}
