/*
 * Defines an enter animation that fades the incoming screen in while sliding it down into place.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

/**
 * The fade and the slide both last 300 ms, so they finish together. Only the slide sets
 * FastOutSlowInEasing; the fade keeps tween's default easing.
 */
private val FadeSlideInTransition:
        (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = {
    fadeIn(animationSpec = tween(300)) + slideInVertically(
        initialOffsetY = { -40 }, // starts 40 px above its final position
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
}
