/*
 * Composable destination body for the login screen, which gets two navigation callbacks built from
 * the stored controller rather than the controller itself.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.LoginScreen

internal class LoginRoute(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope,it: NavBackStackEntry) {
        // New action objects are built on each composition; Home clears the back stack first,
        // Registration pushes on top.
        LoginScreen(
            navigateToHome=NavigateToHomeAction(navController),
            navigateToRegister = NavigateToRegistrationAction(navController)
        )
    }

}
