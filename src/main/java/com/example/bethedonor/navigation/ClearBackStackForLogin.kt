/*
 * Nav options used by NavigateToLoginAction: pops back to id 0 before navigating.
 */
package com.example.bethedonor.navigation

import androidx.navigation.NavOptionsBuilder

internal object ClearBackStackForLogin : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(0)
    }
}
