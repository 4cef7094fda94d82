package com.example.bethedonor.ui.main_screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Placeholder until the login screen is written
@Composable
fun LoginScreen(navigateToHome: () -> Unit, navigateToRegister: () -> Unit) {
    Text(text = "Login", color = Color.White)
}
