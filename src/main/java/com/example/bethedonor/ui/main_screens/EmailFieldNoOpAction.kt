/*
 * A do-nothing callback for email field interactions that need none.
 */
package com.example.bethedonor.ui.main_screens

internal object EmailFieldNoOpAction : () -> Unit {
	override fun invoke() = Unit
}
