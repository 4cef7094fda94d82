/*
 * Builds the navigation graph as an extension on NavGraphBuilder, mapping each Destination type to
 * its screen and to its enter and exit animations. Every screen gets the same NavHostController
 * and navigates through it. Six of the eight also share the one MainViewModel passed in here, so
 * state they keep there outlives moving between them. Home fades in and out over 500 ms,
 * CreateRequest slides vertically, and Profile, EmailEdit, Registration and Login slide
 * horizontally, each slide lasting 200 ms.
 */
package com.example.bethedonor.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.example.bethedonor.viewmodels.MainViewModel

// Registers every destination of the NavHost together with its transitions.
internal fun NavGraphBuilder.NavHostGraph(
    navController: NavHostController,
    innerPadding: PaddingValues,
    mainViewModel: MainViewModel
) {
    // The destination is keyed by the Destination.Home type, not a route string. Push and pop use
    // the same fade, so going back looks identical to going forward.
    composable<Destination.Home>(
        enterTransition = { fadeIn(animationSpec = tween(500)) },
        exitTransition = { fadeOut(animationSpec = tween(500)) },
        popEnterTransition = { fadeIn(animationSpec = tween(500)) },
        popExitTransition = { fadeOut(animationSpec = tween(500)) },
    ) {
        // The value HomeRoute returns is invoked with the AnimatedContentScope receiver and the
        // NavBackStackEntry, so the screen can read arguments from the entry.
        HomeRoute(navController, innerPadding, mainViewModel)(this, it)
    }
    // No transitions are given here, so the NavHost defaults apply.
    composable<Destination.AllRequest> {
        AllRequestRoute(navController, innerPadding, mainViewModel)(this, it)
    }
    // The lambda's targetOffset is the full size of the content. Entering starts one height above
    // and slides down; leaving moves one height down. With a 2000 px tall screen, entry runs from
    // y = -2000 to 0 over 200 ms.
    composable<Destination.CreateRequest>(
        enterTransition = {
            slideIn(animationSpec = tween(200)){targetOffset->
                IntOffset(0, -targetOffset.height)
            }
        },
        exitTransition = {
            slideOut(animationSpec = tween(200)){targetOffset->
                IntOffset(0, targetOffset.height)
            }
        },
        popEnterTransition = {
            slideIn(animationSpec = tween(200)){targetOffset->
                IntOffset(0, -targetOffset.height)
            }
        },
        popExitTransition = {
            slideOut(animationSpec = tween(200)){targetOffset->
                IntOffset(0, targetOffset.height)
            }
        },
    ) {
        // CreateRequestContent takes the same three arguments in the same order as HomeRoute.
        CreateRequestContent(navController, innerPadding, mainViewModel)(this, it)
    }
    composable <Destination.History> {
        // The argument order differs from the other routes: the view model comes before the
        // padding.
        HistoryContent(navController, mainViewModel, innerPadding)(this, it)
    }
    // Content always enters from the right and leaves to the left, on back presses too. On a 1080
    // px wide screen, entry runs from x = 1080 to 0, and exit from 0 to -1080.
    composable<Destination.Profile>(
        enterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        exitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
        popEnterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        popExitTransition = {

            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
    ) {
        // This route calls a named Content function rather than invoking the object directly.
        NavigationStackProfileRoute(mainViewModel, innerPadding, navController).Content(this, it)
    }
    composable<Destination.EmailEdit>(
        enterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        exitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
        popEnterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        popExitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
    ) {
        // No innerPadding is passed, so this screen lays itself out without the outer padding.
        NavigationStackEditEmailRoute(mainViewModel, navController).Content(this, it)
    }
    // Uses the same horizontal slide as Profile, so moving between these screens keeps one
    // direction.
    composable<Destination.Registration>(
        enterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        exitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
        popEnterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        popExitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
    ) {
        // Registration gets only the controller: no shared view model and no padding.
        RegistrationRoute(navController)(this, it)
    }
    composable<Destination.Login>(
        enterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        exitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
        popEnterTransition = {
            slideIn(animationSpec = tween(200)) { targetOffset ->
                IntOffset(targetOffset.width, 0)
            }
        },
        popExitTransition = {
            slideOut(animationSpec = tween(200)) { targetOffset ->
                IntOffset(-targetOffset.width, 0)
            }
        },
    ) {
        // Login, like Registration, uses only the NavHostController.
        LoginRoute(navController)(this, it)
    }
}
