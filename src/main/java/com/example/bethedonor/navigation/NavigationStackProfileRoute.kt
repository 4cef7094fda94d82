/*
 * Hosts the profile screen as a navigation destination and connects its two actions to the
 * NavHostController. Logout navigates to Login and drops the earlier entries. Edit email pushes
 * EmailEdit on top, so that screen's popBackStack returns here.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.ProfileScreen
import com.example.bethedonor.viewmodels.MainViewModel

class NavigationStackProfileRoute(
    private val mainViewModel: MainViewModel,
    private val innerPadding: PaddingValues,
    private val navController: NavHostController
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both view models come from MainViewModel rather than being created here, so profile data
        // and shared state stay the same instances the email editor uses. innerPadding is fixed
        // when the route object is built, not read per composition.
        val profileViewModel = mainViewModel.profileViewModel
        val sharedViewModel = mainViewModel.sharedViewModel
        ProfileScreen(
            innerPadding = innerPadding,
            profileViewModel = profileViewModel,
            sharedViewModel = sharedViewModel,
            onLogout = {
                // Clear the whole back stack before going to login
                navController.navigate(Destination.Login) {
                    popUpTo(0)
                }
            },
            onEditEmail = {
                navController.navigate(Destination.EmailEdit)
            },
        )
    }
}
