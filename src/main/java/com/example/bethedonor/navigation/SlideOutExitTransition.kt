/*
 * Defines an exit animation that slides the leaving screen downward out of its container over 700
 * ms.
 */
package com.example.bethedonor.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * The debug log line runs whenever navigation builds this transition, before the slide starts, not
 * when it ends.
 */
private val SlideOutExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    Log.d("Transition", "Exit transition triggered")
    slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
        animationSpec = tween(700, easing = FastOutSlowInEasing)
    )
}
