/*
 * Action that asks the software keyboard to appear and does nothing when the controller is null.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.ui.platform.SoftwareKeyboardController

class ShowKeyboardActionOne(
    private val keyboardController: SoftwareKeyboardController?
): () -> Unit {
    override fun invoke() {
        keyboardController?.show()
    }
}
