package com.example.bethedonor.ui.main_screens

/**
 * A profile screen callback that does nothing.
 */
internal object ProfileScreenNoOpAction : () -> Unit {
	override fun invoke() = Unit
}
