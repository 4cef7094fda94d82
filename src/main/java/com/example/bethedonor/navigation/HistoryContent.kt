/*
 * Wraps the history destination's content as a composable function object that builds
 * HistoryScreen from a controller, padding and the MainViewModel given at construction.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.HistoryScreen
import com.example.bethedonor.viewmodels.MainViewModel

/**
 * The constructor takes padding last, unlike CreateRequestContent, so positional arguments must
 * follow this declaration.
 */
internal class HistoryContent(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val innerPadding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both view models are read from mainViewModel on each composition. The navigation scope
        // and back-stack entry are not passed on.
        HistoryScreen(
            navController,
            mainViewModel.historyViewModel,
            innerPadding,
            mainViewModel.sharedViewModel
        )
    }
}
