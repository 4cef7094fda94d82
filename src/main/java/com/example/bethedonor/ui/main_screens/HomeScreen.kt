package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.example.bethedonor.viewmodels.HomeViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

// Placeholder until the home screen is written
@Composable
fun HomeScreen(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: HomeViewModel,
    sharedViewModel: SharedViewModel
) {
    Text(text = "Home", color = Color.White)
}
