package com.example.bethedonor.navigation

import androidx.navigation.NavHostController

/**
 * Opens Login with PopUpToDefaultOptions17 applied to the back stack.
 */
internal class NavigateToLoginAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Destination.Login,
            PopUpToDefaultOptions17,
        )
    }
}
