package com.example.bethedonor.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Same popUpTo(0) options as ClearBackStackForLogin, used when opening Home.
 */
internal object ClearBackStackForHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(0)
    }
}
