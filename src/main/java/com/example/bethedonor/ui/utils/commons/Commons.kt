/*
 * Small UI helpers: a top-to-bottom gradient brush and a short toast.
 */
package com.example.bethedonor.ui.utils.commons

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.graphics.Brush
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.theme.fadeBlue11

// Background of the full-screen forms
fun linearGradientBrush(): Brush = Brush.verticalGradient(listOf(fadeBlue11, bgDarkBlue))

/**
 * Toast.LENGTH_SHORT shows the message briefly; call this from the main thread.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
