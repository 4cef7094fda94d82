/*
 * Callback handed to LoginScreen; opens Registration with EmptyNavOptions, so Login stays beneath
 * it on the back stack.
 */
package com.example.bethedonor.navigation

import androidx.navigation.NavHostController

internal class NavigateToRegistrationAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Destination.Registration,
            EmptyNavOptions
        )
    }

}
