/*
 * Callback with no arguments that asks the keyboard controller to show the software keyboard, and
 * does nothing if the controller is null.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PinCodeFieldKeyboardShow(private val keyboardController: SoftwareKeyboardController?) :
    () -> Unit {
    override fun invoke() {
        showKeyboard()
    }

    private fun showKeyboard() {
        keyboardController?.show()
    }
}
