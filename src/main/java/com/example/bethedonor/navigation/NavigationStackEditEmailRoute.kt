/*
 * Hosts the email-editing screen as a navigation destination. It passes the screen the edit-email
 * and shared view models held by MainViewModel, so they are the same instances other routes read.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.EditEmailScreen
import com.example.bethedonor.viewmodels.MainViewModel

class NavigationStackEditEmailRoute(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Going back pops only the top entry, returning to the screen that pushed EmailEdit, such
        // as Profile.
        EditEmailScreen(
            editEmailViewModel = mainViewModel.editEmailViewModel,
            sharedViewModel = mainViewModel.sharedViewModel,
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
