/*
 * Entry activity that picks the first screen from whether a login token is stored, then hands it,
 * with a navigation controller and a MainViewModel, to NavigationStack inside the app theme. The
 * start screen is chosen once per onCreate.
 */
package com.example.bethedonor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.navigation.Destination
import com.example.bethedonor.navigation.NavigationStack
import com.example.bethedonor.ui.theme.BeTheDonorTheme
import com.example.bethedonor.viewmodels.MainViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in (a token is stored): Home; else Login
        val start = if (PreferencesManager(this).getJwtToken() != null) Destination.Home else Destination.Login
        setContent {
            BeTheDonorTheme {
                // viewModel() is scoped to this activity, so the same MainViewModel is kept across
                // recompositions.
                NavigationStack(start, rememberNavController(), viewModel<MainViewModel>())
            }
        }
    }
}
