package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.viewmodels.ProfileViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

// Placeholder until the profile screen is written
@Composable
fun ProfileScreen(
    innerPadding: PaddingValues,
    profileViewModel: ProfileViewModel,
    sharedViewModel: SharedViewModel,
    onLogout: () -> Unit,
    onEditEmail: () -> Unit
) {
    Text(text = "Profile", color = Color.White)
}

// Loads the user's profile
fun networkCall(profileViewmodel: ProfileViewModel) {
    profileViewmodel.fetchProfile()
}
