package com.example.bethedonor.ui.main_screens

import android.widget.Toast

import com.example.bethedonor.viewmodels.ProfileViewModel

import kotlinx.coroutines.launch

internal class LogOutAction(
	private val coroutineScope: kotlinx.coroutines.CoroutineScope,
	private val profileViewmodel: ProfileViewModel,
	private val context: android.content.Context,
	private val onLogOutNavigate: () -> Unit
) : () -> Unit {
	override fun invoke() {
		// The toast runs after logoutUser returns, in the same coroutine.
		coroutineScope.launch {
			profileViewmodel.logoutUser {
				onLogOutNavigate()
			}
			Toast.makeText(context, "Logged out", Toast.LENGTH_SHORT).show()
		}
	}
}
