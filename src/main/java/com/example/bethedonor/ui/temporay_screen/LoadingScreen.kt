/*
 * Fills the whole screen and centres a circular progress indicator in the theme's teal colour.
 */
package com.example.bethedonor.ui.temporay_screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.bethedonor.ui.theme.teal

@Composable
fun LoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // No progress value is given, so the indicator spins indefinitely.
        CircularProgressIndicator(color = teal)
    }
}
