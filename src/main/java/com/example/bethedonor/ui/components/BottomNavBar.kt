/*
 * Draws a five-slot bottom navigation bar. Four slots are route items and the middle slot is a red
 * create button. The caller passes the current route as selectedDestination, and each item
 * compares it with its own route to decide its colour and top indicator line. Each slot only calls
 * the callback it was given, so the caller owns all navigation and must pass the new route back in
 * for the highlight to move.
 */
package com.example.bethedonor.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.bethedonor.ui.theme.bloodRed2
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.theme.Gray3
import com.example.bethedonor.ui.utils.BottomNavItem

@Composable
fun BottomNavBar(
    navController: NavController,
    selectedDestination: String,
    onHomeNavigate: () -> Unit,
    onAllRequestNavigate: () -> Unit,
    onCreateRequestNavigate: () -> Unit,
    onHistoryNavigate: () -> Unit,
    onProfileNavigate: () -> Unit
) {
    // The composable body runs again on every recomposition, so this line logs each time the bar
    // is redrawn, not only when the destination changes.
    Log.d("BottomNavBar", "selectedDestination: $selectedDestination")

    BottomAppBar(
        containerColor = fadeBlue11,
        contentPadding = PaddingValues(top = 0.dp),
    ) {
        // Every slot gets weight 1f, so each takes one fifth of the bar width. If no item's route
        // equals selectedDestination, nothing is highlighted.
        BottomNavBarItem(BottomNavItem.Home, selectedDestination, onHomeNavigate, modifier = Modifier.weight(1f))
        BottomNavBarItem(BottomNavItem.Request, selectedDestination, onAllRequestNavigate, modifier = Modifier.weight(1f))
        // The create button has no selected state and never shows the indicator line, whatever the
        // destination.
        CreateRequestIcon(onCreateRequestNavigate, modifier = Modifier.weight(1f))
        BottomNavBarItem(BottomNavItem.History, selectedDestination, onHistoryNavigate, modifier = Modifier.weight(1f))
        BottomNavBarItem(BottomNavItem.Profile, selectedDestination, onProfileNavigate, modifier = Modifier.weight(1f))
    }
}

@Composable
fun CreateRequestIcon(onClick: () -> Unit, modifier: Modifier) {
    // The 8dp padding insets the red rounded shape from the slot's edges, and fillMaxSize makes it
    // stretch to the height the bar gives the slot.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(8.dp)
            .clickable(onClick = { onClick() })
            .clip(RoundedCornerShape(60))
            .background(bloodRed2),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Outlined.Add,
            contentDescription = "create",
            tint = Color.White
        )
    }
}

@Composable
fun BottomNavBarItem(item: BottomNavItem, selected: String, onCLick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .clickable(onClick = { onCLick() })
            .drawBehind {
                // Indicator line along the top edge of the selected item
                if (selected == item.route){
                    // The dp value is converted to pixels for the current density, so at density
                    // 2.0 the stroke is 8px. The stroke is centred on y = 0, so half of it lies
                    // above the item's top edge.
                    val strokeWidth = 4.dp.toPx()
                    val width = this.size.width
                    drawLine(
                        color = bloodRed2,
                        start = Offset(0f,0f),
                        end = Offset(width, 0f),
                        strokeWidth = strokeWidth
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon sits above the label, and both are centred in the slot's full height.
        Column(
            modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and label share one colour rule, so both switch to bloodRed2 together.
            Icon(
                item.icon,
                item.label,
                Modifier.size(30.dp),
                tint = if(selected == item.route) bloodRed2 else Gray3
            )
            // The label text is also the icon's content description, so screen readers announce
            // the same word.
            Text(
                text = item.label,
                color = if(selected == item.route) bloodRed2 else Gray3,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
