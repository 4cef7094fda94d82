/*
 * Defines the four bottom-bar tabs as singleton objects, each pairing a route string with an
 * outlined Material icon and the label shown under it.
 */
package com.example.bethedonor.ui.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bloodtype
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector

// route is the base name getBaseRoute gives for the matching Destination
sealed class BottomNavItem(val route: String, val icon: ImageVector, val label: String) {
    data object Home : BottomNavItem("Home", Icons.Outlined.Home, "Home")
    /**
     * Route and label differ here: the route is "AllRequest" and the label is "Requests".
     */
    data object Request : BottomNavItem("AllRequest", Icons.Outlined.Bloodtype, "Requests")
    data object History : BottomNavItem("History", Icons.Outlined.History, "History")
    data object Profile : BottomNavItem("Profile", Icons.Outlined.Person, "Profile")
}
