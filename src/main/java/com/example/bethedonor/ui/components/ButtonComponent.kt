/*
 * Draws a full-width gradient button inside a shadowed box, and can put a warning dialog in front
 * of a follow-up action. Each click runs onButtonClick at once and sets a local visibility flag.
 * The dialog appears only while that flag and showDialog are both true. Confirming hides it, then
 * calls onConfirmAction. isEnable switches the gradient, the text colour and the clickable state
 * together.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.bethedonor.ui.theme.bgDarkBlue2
import com.example.bethedonor.ui.theme.bloodRed2
import com.example.bethedonor.ui.theme.bloodRed3

@Composable
fun ButtonComponent(
    buttonText: String,
    onButtonClick: () -> Unit,
    showDialog: Boolean = false,
    dialogTitle: String = "",
    dialogMessage: String = "",
    onConfirmAction: () -> Unit = {},
    dialogIcon: ImageVector = Icons.Filled.Warning,
    isEnable: Boolean = true
) {
    // Remembered across recompositions. Every click sets it, even when showDialog is false. Only
    // the dialog's dismiss or confirm clears it.
    var isDialogVisible by remember { mutableStateOf(false) }

    if (isDialogVisible && showDialog) {
        // Both callbacks clear the flag. Confirm clears it before running onConfirmAction, so the
        // dialog is already closing when the action runs.
        WarningDialog(
            onDismiss = { isDialogVisible = false },
            onConfirm = {
                isDialogVisible = false
                onConfirmAction()
            },
            title = dialogTitle,
            message = dialogMessage,
            icon = dialogIcon
        )
    }

    // One shape is shared by the shadow, the gradient background and the clip, so their edges line
    // up.
    val shape = ButtonDefaults.shape

    Box(
        modifier = Modifier
            .wrapContentSize()
            .shadow(
                elevation = 8.dp,
                shape = shape,
                ambientColor = bgDarkBlue2,
                spotColor = bgDarkBlue2,
            )
    ) {
        // When disabled, both gradient stops are bgDarkBlue2, which gives a flat fill.
        val gradientColors = when {
            isEnable -> listOf(bloodRed2, bloodRed3)
            else -> listOf(bgDarkBlue2, bgDarkBlue2)
        }

        // Both container colours are transparent so the gradient drawn by the background modifier
        // shows through in either state.
        Button(
            onClick = {
                isDialogVisible = true
                onButtonClick()
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(colors = gradientColors),
                    shape = shape
                )
                .clip(shape),
            enabled = isEnable,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            )
        ) {
            Text(
                text = buttonText,
                color = when {
                    // Gray text marks the disabled state against the dark fill.
                    isEnable -> Color.White
                    else -> Color.Gray
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
