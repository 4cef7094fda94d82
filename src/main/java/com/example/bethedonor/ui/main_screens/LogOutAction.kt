/*
 * Logs the user out in a coroutine on the supplied scope, and the view model's callback triggers
 * navigation. In the same coroutine, a short confirmation toast follows once the logout call
 * returns.
 */
package com.example.bethedonor.ui.main_screens

import android.content.Context
import android.widget.Toast

import com.example.bethedonor.viewmodels.ProfileViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogOutAction(
	private val coroutineScope: CoroutineScope,
	private val profileViewmodel: ProfileViewModel,
	private val context: Context,
	private val onLogOutNavigate: () -> Unit
) : () -> Unit {
	override fun invoke() {
		coroutineScope.launch {
			profileViewmodel.logoutUser {
				onLogOutNavigate()
			}
			Toast.makeText(context, "Logged out", Toast.LENGTH_SHORT).show()
		}
	}
}
