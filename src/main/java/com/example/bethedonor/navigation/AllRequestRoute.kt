/*
 * Wraps the all-requests screen as a composable destination body: the class is itself a function
 * of (AnimatedContentScope, NavBackStackEntry), so an instance can be passed where the navigation
 * graph expects content.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.AllRequestScreen
import com.example.bethedonor.viewmodels.MainViewModel

internal class AllRequestRoute(
    private val navController: NavHostController,
    private val innerPadding: PaddingValues,
    private val mainViewModel: MainViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both view models are read from mainViewModel each time this composes; the scope and
        // entry arguments are not used.
        AllRequestScreen(
            navController = navController,
            innerPadding = innerPadding,
            allRequestViewModel = mainViewModel.allRequestViewModel,
            sharedViewModel = mainViewModel.sharedViewModel
        )
    }
}
