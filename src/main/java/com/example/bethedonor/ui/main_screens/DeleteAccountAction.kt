/*
 * Deletes the account through the profile view model and reports the outcome with a short toast.
 * On success it shows the returned message or a fallback text, then logs out and navigates away.
 * On failure it shows the error message, or a fallback text, and stays on the screen.
 */
package com.example.bethedonor.ui.main_screens

import android.content.Context
import android.widget.Toast

import com.example.bethedonor.viewmodels.ProfileViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteAccountAction(
	private val profileViewmodel: ProfileViewModel,
	private val context: Context,
	private val coroutineScope: CoroutineScope,
	private val onLogOutNavigate: () -> Unit
) : () -> Unit {

	override fun invoke() {
		profileViewmodel.deleteAccount { result ->
			if (result.isSuccess) {
				Toast.makeText(
					context,
					result.getOrNull()?.message ?: "Account Deleted",
					Toast.LENGTH_SHORT
				).show()
				// Logout starts in the supplied scope from inside the deletion callback.
				// Navigation happens only in logout's own completion callback, never straight
				// after deletion.
				coroutineScope.launch {
					profileViewmodel.logoutUser {
						onLogOutNavigate()
					}
				}
			} else {
				Toast.makeText(
					context,
					result.exceptionOrNull()?.message ?: "Failed to delete account",
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}
}
