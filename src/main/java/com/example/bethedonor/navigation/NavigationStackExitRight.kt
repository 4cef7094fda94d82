/*
 * Builds an exit transition that slides the outgoing screen off toward the right edge over 300 ms.
 * It uses EaseInQuad, which starts slowly and speeds up as the screen leaves, the reverse of the
 * EaseOutQuad enter transitions.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseInQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NavigationStackExitRight : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        with(scope) {
            return slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(300, easing = EaseInQuad)
            )
        }
    }
}
