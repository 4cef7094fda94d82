package com.example.bethedonor.ui.main_screens

import kotlin.jvm.internal.Ref

// Handles country code input change
internal class CodeChangeHandler(
    private val code: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only stores the code. No phone event is sent, so the combined number waits for the next
        // number input.
        code.element = value
    }
}
