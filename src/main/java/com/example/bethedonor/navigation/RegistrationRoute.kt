/*
 * Composable destination body for the registration screen; its only callback is
 * NavigateToLoginAction, which goes to Login after ClearBackStackForLogin pops the stack.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bethedonor.ui.main_screens.RegistrationScreen

internal class RegistrationRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Scope and entry are ignored, and a fresh action is created on each composition.
        RegistrationScreen(
            onRegisterNavigate = NavigateToLoginAction(navController)
        )
    }
}
