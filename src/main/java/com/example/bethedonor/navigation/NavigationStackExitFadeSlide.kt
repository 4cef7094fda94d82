/*
 * Builds an exit transition that combines a fade with a short upward drift. The + operator runs
 * both together, and since each lasts 300 ms they end at the same moment. The offset lambda
 * returns -40, so the screen finishes 40 pixels above its resting position while it becomes
 * invisible.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

object NavigationStackExitFadeSlide :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        with(scope) {
            return fadeOut(animationSpec = tween(300)) +
                    slideOutVertically(animationSpec = tween(300, easing = FastOutSlowInEasing)) { -40 }
        }
    }
}
