/*
 * Callback with no arguments that shows the software keyboard through the given controller, doing
 * nothing when the controller is null.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class StateFieldKeyboardShow(private val keyboardController: SoftwareKeyboardController?) :
    () -> Unit {
    override fun invoke() {
        showKeyboard()
    }

    private fun showKeyboard() {
        keyboardController?.show()
    }
}
