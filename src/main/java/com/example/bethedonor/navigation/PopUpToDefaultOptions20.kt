package com.example.bethedonor.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Same popUpTo(0) options as PopUpToDefaultOptions17, used when opening Home.
 */
internal object PopUpToDefaultOptions20 : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(0)
    }
}
