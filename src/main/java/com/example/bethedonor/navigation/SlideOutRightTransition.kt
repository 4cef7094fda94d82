/*
 * Exit transition that slides the outgoing screen out toward the right over 300 ms with
 * EaseInQuad, differing from SlideOutLeftTransition only in direction.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseInQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideOutRightTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Holds no state; every call builds its ExitTransition from the scope it is given.
     */
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = it.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(300, easing = EaseInQuad)
    )
}
