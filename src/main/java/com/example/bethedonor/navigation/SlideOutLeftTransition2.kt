/*
 * Exit transition that moves the outgoing screen out of the container toward the left, starting
 * slowly and accelerating until it is gone.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseInQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Same 300 ms left exit with EaseInQuad as SlideOutLeftTransition, kept as a separate object.
 */
internal object SlideOutLeftTransition2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Holds no state; every call builds a new ExitTransition from the scope it is passed.
     */
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = it.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300, easing = EaseInQuad)
    )
}
