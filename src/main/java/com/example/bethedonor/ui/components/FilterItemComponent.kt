/*
 * Filter chip with a dropdown of items. The chip looks selected while selectedItem is non-empty
 * and then shows that item instead of the label. The caller owns the selection: the component
 * reports picks through onItemSelected and clearing through onClearFilter, and keeps only the
 * menu's open state itself.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.ui.theme.teal

// A chip showing the label, or the chosen item; a click lists the items, the cross clears the choice
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterItemComponent(
    label: String,
    items: List<String>,
    selectedItem: String,
    onItemSelected: (String) -> Unit,
    onClearFilter: () -> Unit
) {
    // Kept with plain remember, so the menu comes back closed after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // An empty selectedItem means nothing is chosen: the chip is unselected, shows the label
        // and has no clear icon. The icon has its own click handler, so tapping it clears the
        // choice without opening the menu.
        FilterChip(
            selected = selectedItem.isNotEmpty(),
            onClick = { expanded = true },
            label = { Text(text = selectedItem.ifEmpty { label }) },
            trailingIcon = {
                if (selectedItem.isNotEmpty())
                    Icon(Icons.Filled.Clear, "Clear $label", Modifier.clickable { onClearFilter() })
            },
            colors = FilterChipDefaults.filterChipColors(
                labelColor = Color.White,
                selectedContainerColor = teal,
                selectedLabelColor = Color.White,
                selectedTrailingIconColor = Color.White
            )
        )
        // Placed in the same Box as the chip, so the menu opens from it; a pick closes the menu
        // before reporting.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(text = { Text(text = item) }, onClick = {
                    expanded = false
                    onItemSelected(item)
                })
            }
        }
    }
}
