/*
 * Enter transition that slides the incoming screen upward into the container over 700 ms with
 * FastOutSlowInEasing.
 */
package com.example.bethedonor.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideInUpTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Logs under the tag Transition on every call, before the animation is built, so each time
        // this enter transition is requested shows up in the log.
        Log.d("Transition", "Enter transition triggered")
        return it.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Up,
            tween(700, easing = FastOutSlowInEasing)
        )
    }
}
