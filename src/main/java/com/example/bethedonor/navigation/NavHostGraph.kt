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
    // Home fades over 500 ms, slower than the 200 ms slides used elsewhere.
    composable<Destination.Home>(
        enterTransition = { fadeIn(animationSpec = tween(500)) },
        exitTransition = { fadeOut(animationSpec = tween(500)) },
        popEnterTransition = { fadeIn(animationSpec = tween(500)) },
        popExitTransition = { fadeOut(animationSpec = tween(500)) },
    ) {
        // The selected request travels through mainViewModel, not as a route argument, so it must
        // be set before navigating. Otherwise the details screen would show whatever request was
        // set last.
        HomeScreen(mainViewModel, innerPadding, true) { bloodRequest ->
            mainViewModel.setCurBloodRequest(bloodRequest)
            navController.navigateToDetailsBloodRequestScreen()
        }
    }
    // The same HomeScreen as Home, differing only in the boolean argument. No transitions are
    // given here, so the NavHost defaults apply.
    composable<Destination.AllRequest> {
        HomeScreen(mainViewModel, innerPadding, false) { bloodRequest ->
            mainViewModel.setCurBloodRequest(bloodRequest)
            navController.navigateToDetailsBloodRequestScreen()
        }
    }
    // This page slides in from above, starting at y = -height. It leaves downward to y = +height.
    // It uses the same 200 ms timing as the horizontal pages.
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
        CreateApplicationScreen(mainViewModel, innerPadding)
    }
    composable <Destination.History> {
        HistoryScreen(mainViewModel, innerPadding){
            // The same pattern as Home: store the request first, then open the history details
            // page.
            mainViewModel.setCurBloodRequest(it)
            navController.navigateToDetailsHistoryScreen()
        }
    }
    // The pop transitions repeat the forward ones, so going back also enters from the right and
    // exits to the left. With a 1080 px wide screen, the entering page starts at x = 1080.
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
        ProfileScreen(mainViewModel, innerPadding, navController)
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
        // Unlike the other screens, this one receives no innerPadding.
        ChangeEmailScreen(mainViewModel, navController)
    }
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
        // Finishing registration pops back to whichever destination pushed this one, rather than
        // to a fixed route.
        RegistrationScreen {
            navController.popBackStack()
        }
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
        // Like Registration, login returns by popping the back stack.
        LoginScreen {
            navController.popBackStack()
        }
    }
}
