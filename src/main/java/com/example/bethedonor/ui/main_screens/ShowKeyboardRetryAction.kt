package com.example.bethedonor.ui.main_screens

import androidx.compose.ui.platform.SoftwareKeyboardController

// Shows the software keyboard if a controller is available.
private class ShowKeyboardRetryAction(
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        // A null controller makes this call do nothing, with no error raised.
        keyboardController?.show()
    }
}
