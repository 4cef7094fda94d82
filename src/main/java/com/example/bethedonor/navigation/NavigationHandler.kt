/*
 * Hosts the app's navigation graph inside a Scaffold and shows the animated bottom bar only on the
 * four tab screens. The current back-stack entry is observed as state and reduced to a base route
 * name by getBaseRoute. That name decides the bar's visibility, and the same route state is handed
 * to the bar. NavHost starts at the given destination and builds its graph through NavHostGraph
 * using the scaffold's inner padding.
 */
package com.example.bethedonor.navigation

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.utils.BottomNavItem
import com.example.bethedonor.viewmodels.MainViewModel

@Composable
fun NavigationStack(
    selectedDestination: Destination,
    navController: NavHostController,
    mainViewModel: MainViewModel
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()

    // Keyed on the back-stack entry, so the derived state is rebuilt on every navigation; a null
    // entry or route falls back to the Home route.
    val currentRouteState = remember(navBackStackEntry) {
        derivedStateOf {
            getBaseRoute(navBackStackEntry?.destination?.route ?: BottomNavItem.Home.route)
        }
    }
    val currentRoute by currentRouteState

    val bottomBarRoutes = listOf(
        BottomNavItem.Home.route,
        BottomNavItem.Request.route,
        BottomNavItem.History.route,
        BottomNavItem.Profile.route
    )

    val showBottomBar = currentRoute in bottomBarRoutes

    Log.d("CurrentRoute", "Current Route: $currentRoute")

    // Both animations offset by fullHeight, so the bar slides fully past the bottom edge; exit
    // takes 0 ms when starting at Login, otherwise 600 ms.
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = showBottomBar,
                enter = slideInVertically(
                    animationSpec = tween(600, easing = FastOutSlowInEasing)
                ) { fullHeight -> fullHeight },
                exit = slideOutVertically(
                    animationSpec = tween(
                        if (selectedDestination == Destination.Login) 0 else 600,
                        easing = FastOutLinearInEasing
                    )
                ) { fullHeight -> fullHeight }
            ) {
                // Passes the state object rather than its value, so the bar reads the route
                // itself.
                NavigationStackBottomBar(navController, currentRouteState).Content(this)
            }
        },
        containerColor = bgDarkBlue
    ) { innerPadding ->
        NavHost(navController = navController, startDestination = selectedDestination) {
            NavHostGraph(navController, innerPadding, mainViewModel)
        }
    }
}

/**
 * For "Core.Home/{route}", splitting on "/" gives "Core.Home", then substringAfterLast('.') yields
 * "Home"; a route without '.' is kept up to its first slash.
 */
fun getBaseRoute(route: String): String {
    // Extract the route name from a potentially longer string (e.g., "Core.Home/{route}")
    return route.split("/").firstOrNull()?.substringAfterLast('.') ?: route
}
