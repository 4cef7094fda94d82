/*
 * Passes the click straight through to the supplied email-edit navigation callback.
 */
package com.example.bethedonor.ui.main_screens

internal class EmailEditNavigateAction(
	private val onEmailEditNavigate: () -> Unit
) : () -> Unit {
	override fun invoke() {
		onEmailEditNavigate()
	}
}
