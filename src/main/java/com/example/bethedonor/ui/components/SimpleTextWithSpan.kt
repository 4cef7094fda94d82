package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.example.bethedonor.ui.theme.teal

// startingText followed by a clickable spanText
@Composable
fun SimpleTextWithSpan(
    startingText: String,
    spanText: String,
    onSpanClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        Text(text = startingText, color = Color.Gray)
        Text(
            text = spanText,
            color = teal,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clickable { onSpanClick() }
        )
    }
}
