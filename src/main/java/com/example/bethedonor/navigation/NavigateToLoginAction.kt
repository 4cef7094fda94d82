package com.example.bethedonor.navigation

import androidx.navigation.NavHostController

/**
 * Opens Login with ClearBackStackForLogin applied to the back stack.
 */
internal class NavigateToLoginAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Destination.Login,
            ClearBackStackForLogin,
        )
    }
}
