/*
 * Adapts a no-argument navigation callback into a String listener that ignores its string.
 */
package com.example.bethedonor.ui.main_screens

fun NavigateAfterInput(
    onRegisterNavigate: () -> Unit
) = { it: String -> onRegisterNavigate() }
