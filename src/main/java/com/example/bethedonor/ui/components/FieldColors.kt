package com.example.bethedonor.ui.components

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal

// The outlined-field colours of EditText, for the fields written beside it
@Composable
internal fun fieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = Color.White,
    unfocusedTextColor = Color.White,
    focusedLabelColor = teal,
    focusedBorderColor = teal,
    unfocusedBorderColor = Gray1,
    unfocusedLabelColor = Color.Gray,
    cursorColor = teal,
    focusedTrailingIconColor = Color.White,
    unfocusedTrailingIconColor = Color.Gray,
    errorLabelColor = ErrorColor,
    errorBorderColor = ErrorColor,
    errorCursorColor = ErrorColor
)
