/*
 * Applies no options, so NavigateToRegistrationAction pushes onto the existing back stack.
 */
package com.example.bethedonor.navigation

import androidx.navigation.NavOptionsBuilder

internal object EmptyNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) = Unit
}
