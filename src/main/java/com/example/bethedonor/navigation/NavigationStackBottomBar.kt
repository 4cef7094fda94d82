/*
 * Draws the app's bottom navigation bar and turns each tab callback into a navigation on the
 * shared NavHostController. The highlighted tab comes from the currentRoute State, so the bar
 * recomposes whenever something else updates the route. Home, all requests, create request and
 * history use a plain navigate, which pushes a new back-stack entry on every tap.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.components.BottomNavBar

class NavigationStackBottomBar(
    private val navController: NavHostController,
    private val currentRoute: State<String>
) {
    @Composable
    fun Content(scope: AnimatedVisibilityScope) {
        BottomNavBar(
            navController = navController,
            selectedDestination = currentRoute.value,
            onHomeNavigate = ::navigateToHome,
            onAllRequestNavigate = ::navigateToAllRequest,
            onCreateRequestNavigate = ::navigateToCreateRequest,
            onHistoryNavigate = ::navigateToHistory,
            onProfileNavigate = {
                navController.navigate(Destination.Profile) {
                    launchSingleTop = true
                    restoreState = true
                    // Before Profile is pushed, entries down to and including History are popped
                    // when History is on the stack. launchSingleTop stops a second Profile copy
                    // landing on top of an existing one, and restoreState brings back any state
                    // saved earlier for Profile.
                    popUpTo(Destination.History) {
                        inclusive = true
                    }
                }
            }
        )
    }

    private fun navigateToHome() {
        navController.navigate(Destination.Home)
    }

    private fun navigateToAllRequest() {
        navController.navigate(Destination.AllRequest)
    }

    private fun navigateToCreateRequest() {
        navController.navigate(Destination.CreateRequest)
    }

    private fun navigateToHistory() {
        navController.navigate(Destination.History)
    }
}
