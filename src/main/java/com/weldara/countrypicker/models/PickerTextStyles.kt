package com.weldara.countrypicker.models

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

//Data Class to set Text Styling
data class PickerTextStyles(
    val countryPhoneCodeTextStyle: TextStyle = TextStyle(fontWeight = FontWeight.Bold),
    val countryNameTextStyle: TextStyle = TextStyle(),
    val countryCodeTextStyle: TextStyle = TextStyle(),
)
