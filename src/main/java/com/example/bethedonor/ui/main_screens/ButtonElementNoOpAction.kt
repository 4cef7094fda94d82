/*
 * A shared do-nothing callback for buttons that need no action.
 */
package com.example.bethedonor.ui.main_screens

internal object ButtonElementNoOpAction : () -> Unit {
	override fun invoke() = Unit
}
