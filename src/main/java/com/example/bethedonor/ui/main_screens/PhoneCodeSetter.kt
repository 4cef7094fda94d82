/*
 * Writes the picked phone code into a MutableState, so any reader of that state sees the new code.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.runtime.MutableState

internal class PhoneCodeSetter(private val code: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value
    }
}
