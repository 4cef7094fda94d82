/*
 * Supplies the create-request destination's content as an object of a composable function type
 * with the same shape as a navigation destination's content lambda. Each call builds
 * CreateRequestScreen from the stored controller, padding and view models.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.CreateRequestScreen
import com.example.bethedonor.viewmodels.MainViewModel

internal class CreateRequestContent(
    private val navController: NavHostController,
    private val innerPadding: PaddingValues,
    private val mainViewModel: MainViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Back is handled by popping the controller's back stack. The scope and back-stack entry
        // arguments are not used.
        CreateRequestScreen(
            navController,
            innerPadding,
            { navController.popBackStack() },
            mainViewModel.createRequestViewModel,
            mainViewModel.sharedViewModel
        )
    }
}
