/*
 * Builds an enter transition that slides the incoming screen upward into the container, so it
 * rises from the bottom edge. It keeps the same 300 ms EaseOutQuad timing as the sideways enter
 * transitions, so all of them feel alike.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.EaseOutQuad
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NavigationStackEnterUp : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        with(scope) {
            return slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                animationSpec = tween(300, easing = EaseOutQuad)
            )
        }
    }
}
