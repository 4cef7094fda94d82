/*
 * Stateless switch row for donor availability. It shows availableToDonate as given and passes each
 * toggle to onCheckedChange, so the caller must store the new value and pass it back for the
 * switch to move.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.ui.theme.teal

@Composable
fun AvailabilityCheckerField(availableToDonate: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // SpaceBetween keeps the label at the start and the switch at the end of the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Available to donate", color = Color.White)
        Switch(
            checked = availableToDonate,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = teal)
        )
    }
}
