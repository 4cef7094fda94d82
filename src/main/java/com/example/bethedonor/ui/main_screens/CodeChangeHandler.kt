/*
 * Writes each entered country code straight into the shared MutableState, unchecked and untrimmed.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState

// Handles country code input change
internal class CodeChangeHandler(
    private val code: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value
    }
}
