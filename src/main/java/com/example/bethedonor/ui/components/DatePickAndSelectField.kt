/*
 * Declares a parameterless composable whose body emits nothing.
 */
package com.example.bethedonor.ui.components

import androidx.compose.runtime.Composable

@Composable
fun DatePickAndSelectField() {
}
