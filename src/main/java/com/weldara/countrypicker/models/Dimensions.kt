package com.weldara.countrypicker.models

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//Data Class to define Dimensions
data class Dimensions(
    val width: Dp = 28.dp,
    val height: Dp = 18.dp
)
