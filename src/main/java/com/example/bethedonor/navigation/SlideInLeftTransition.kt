/*
 * Enter transition that slides the incoming screen into the container toward the left over 300 ms
 * with EaseOutQuad, which slows down near the end.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.EaseOutQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideInLeftTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Matches SlideOutLeftTransition in direction and duration, but eases out rather than in.
     */
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = it.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300, easing = EaseOutQuad)
    )
}
