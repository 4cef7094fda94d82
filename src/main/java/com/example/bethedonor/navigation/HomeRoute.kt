/*
 * Wraps the home screen as a composable destination body, built once with the controller, padding
 * and MainViewModel it keeps for every composition.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.HomeScreen
import com.example.bethedonor.viewmodels.MainViewModel

internal class HomeRoute(
    private val navController: NavHostController,
    private val innerPadding: PaddingValues,
    private val mainViewModel: MainViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // sharedViewModel is read from the same mainViewModel property as in AllRequestRoute,
        // while the screen's own view model comes from homeViewModel; scope and entry go unused.
        HomeScreen(
            navController = navController,
            innerPadding = innerPadding,
            viewModel = mainViewModel.homeViewModel,
            sharedViewModel = mainViewModel.sharedViewModel
        )
    }
}
