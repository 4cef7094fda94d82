/*
 * Exit transition that slides the outgoing screen out of the container toward the left over 300
 * ms; EaseInQuad starts slowly and speeds up as it leaves.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseInQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideOutLeftTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = it.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300, easing = EaseInQuad)
    )
}
