/*
 * Holds border widths for focused and unfocused states.
 */
package com.weldara.countrypicker.models

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults: focused 2.dp, unfocused 1.dp.
 */
data class BorderThickness(
    val focusedBorderThickness: Dp = 2.dp,
    val unfocusedBorderThickness: Dp = 1.dp
)
