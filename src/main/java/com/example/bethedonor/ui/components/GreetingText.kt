package com.example.bethedonor.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun GreetingText() {
    Text(
        text = "Welcome",
        color = Color.White,
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun SubGreetText(greetText: String) {
    Text(text = greetText, color = Color.Gray, style = MaterialTheme.typography.titleMedium)
}
