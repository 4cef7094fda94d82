package com.example.bethedonor.ui.main_screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.viewmodels.EditEmailViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

// Placeholder until the email edit screen is written
@Composable
fun EditEmailScreen(
    editEmailViewModel: EditEmailViewModel,
    sharedViewModel: SharedViewModel,
    onNavigateBack: () -> Unit
) {
    Text(text = "Edit Email", color = Color.White)
}
