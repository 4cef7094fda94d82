package com.example.bethedonor.navigation

import androidx.navigation.NavHostController

/**
 * Opens Home with ClearBackStackForHome applied to the back stack.
 */
internal class NavigateToHomeAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Destination.Home,
            ClearBackStackForHome,
        )
    }
}
