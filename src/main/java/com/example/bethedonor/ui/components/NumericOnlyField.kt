/*
 * Renders a single-line outlined text field that asks for a number keyboard and hands each edit to
 * the caller's validator. The text, clear-icon visibility, error flag and message are held in
 * saveable state. Both typing and the clear icon go through onTextChanged, which refreshes that
 * state from the returned ValidationResult. While recheckFiled is true, the current text is
 * validated again during composition, so a parent can show errors on fields the user never
 * touched.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.validationRules.ValidationResult

@Composable
fun NumericOnlyField(
    onFiledValueChanged: (String) -> ValidationResult,
    recheckFiled: Boolean = false,
    value: String = "",
    modifier: Modifier,
    label: String
) {

    // value only seeds the first composition. rememberSaveable keeps the typed text afterwards, so
    // a later change to value is not shown.
    var text by rememberSaveable {
        mutableStateOf(value)
    }
    // Starts hidden even when value is non-empty, and appears only after the first edit.
    var isTrailingIconVisible by rememberSaveable {
        mutableStateOf(false)
    }

    var isError by rememberSaveable {
        mutableStateOf(false)
    }
    // Kept even after the input becomes valid, but it is drawn only while isError is true.
    var supportingText by rememberSaveable {
        mutableStateOf("")
    }

    // Input is not filtered here. For example, typing "25" stores it, shows the clear icon, and
    // sets isError from the validator's status alone.
    fun onTextChanged(newText: String) {
        text = newText
        isTrailingIconVisible = text.isNotEmpty()
        val result = onFiledValueChanged(newText)
        isError = !result.status
        supportingText = result.errorComment
    }

    // Re-validate the current value when the caller asks for it
    if (recheckFiled) {
        // Runs on every recomposition while the flag stays true, and uses the saved text rather
        // than value.
        val result = onFiledValueChanged(text)
        supportingText = result.errorComment
        isError = !result.status
    }

    // The focused leading-icon colours have no effect because no leading icon is supplied.
    OutlinedTextField(
        value = text,
        onValueChange = ::onTextChanged,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        textStyle = TextStyle(color = Color.White),
        label = {
            Text(text = label, fontSize = 14.sp)
        },
        trailingIcon = {
            if (isTrailingIconVisible) {
                // Clicking calls onTextChanged(""), which hides this icon and validates the empty
                // string.
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "Age",
                    modifier = Modifier
                        .clickable {
                            // Clearing goes through onTextChanged, like an edit.
                            onTextChanged("")
                        }
                        .clip(RoundedCornerShape(16.dp))
                )
            }
        },
        supportingText = {
            if (isError)
                Text(
                    text = supportingText,
                    modifier = Modifier.fillMaxWidth(),
                    color = ErrorColor
                )
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedLabelColor = teal,
            focusedBorderColor = teal,
            unfocusedBorderColor = Gray1,
            unfocusedLabelColor = Color.Gray,
            cursorColor = teal,
            focusedLeadingIconColor = Color.White,
            unfocusedLeadingIconColor = Color.Gray,
            focusedTrailingIconColor = Color.White,
            errorLabelColor = ErrorColor,
            errorBorderColor = ErrorColor,
            errorLeadingIconColor = ErrorColor,
            errorCursorColor = ErrorColor
        )
    )
}
