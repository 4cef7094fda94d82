/*
 * Closed set of screens that the navigation graph routes between. Each is a serializable data
 * object with no arguments, so a screen is chosen by its type alone and no data travels with the
 * route.
 */
package com.example.bethedonor.navigation

import kotlinx.serialization.Serializable

// Type-safe routes; a route's name is its serial name, e.g. "com.example.bethedonor.navigation.Destination.Home"
@Serializable
sealed class Destination {
    @Serializable
    data object Home : Destination()

    @Serializable
    data object AllRequest : Destination()

    @Serializable
    data object CreateRequest : Destination()

    @Serializable
    data object History : Destination()

    @Serializable
    data object Profile : Destination()

    @Serializable
    data object EmailEdit : Destination()

    @Serializable
    data object Registration : Destination()

    @Serializable
    data object Login : Destination()
}
