/*
 * Renders a single-line outlined text field that keeps its own text, clear-button visibility,
 * error flag and error message in saveable state, so they survive configuration changes. Each
 * edit, each tap on the clear icon, and each composition while recheckFiled is true passes the
 * current text to the caller's onFiledValueChanged. The returned ValidationResult then sets
 * isError from status and supportingText from errorComment. The error message is drawn under the
 * field only while isError is true.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.validationRules.ValidationResult

/**
 * The caller's validator is the only source of error state here; it receives the whole current
 * text, including the empty string after a clear tap.
 */
@Composable
fun EditText(
    modifier: Modifier = Modifier,
    label: String="hello",
    labelIcon: ImageVector = Icons.Filled.Person,
    onFiledValueChanged:(String)-> ValidationResult,
    recheckFiled:Boolean= false,
    value: String="",
    enable: Boolean=true,
    readOnly: Boolean=false,
) {
    // rememberSaveable has no keys, so value seeds the text only on first composition; later
    // changes to value from the caller are not copied into the field.
    var filedValue by rememberSaveable {
        mutableStateOf(value)
    }
    // Starts false even when value is non-empty, so a prefilled field shows no clear button until
    // the user first edits it.
    var trailingIconVisiblity by rememberSaveable {
        mutableStateOf(false)
    }
    var isError by rememberSaveable {
        mutableStateOf(false)
    }
    var supportingText by rememberSaveable {
        mutableStateOf("")
    }
    // Re-validate the current value when the caller asks for it
    if (recheckFiled) {
        // This block runs on every composition while recheckFiled stays true, not just once, so
        // the validator is called and the state rewritten each time.
        val validationResult: ValidationResult = onFiledValueChanged(filedValue)
        supportingText = validationResult.errorComment
        isError = !validationResult.status
    }
    // onValueChange updates text, clear-button visibility and error together; for example, typing
    // "a" into an empty field shows the clear button and validates "a".
    OutlinedTextField(value = filedValue,
        onValueChange = {
            filedValue = it
            trailingIconVisiblity=filedValue.isNotEmpty()
            val validationResult: ValidationResult = onFiledValueChanged(it)
            isError = !validationResult.status
            supportingText = validationResult.errorComment
        },
        label = {
            Text(text = label , fontSize = 14.sp)
        },
        readOnly = readOnly,
        enabled = enable,
        leadingIcon = {
            Icon(imageVector = labelIcon, contentDescription =label )
        },
        trailingIcon= {
            if (trailingIconVisiblity) {
                // The icon is composed only while trailingIconVisiblity is true, so hiding it also
                // removes its clickable area.
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = label,
                    modifier = Modifier
                        .clickable {
                            // The clear button empties the text and validates the empty value,
                            // like an edit.
                            filedValue = ""
                            // Hidden at once because the text is now empty, matching the
                            // isNotEmpty rule used in onValueChange.
                            trailingIconVisiblity = false
                            val validationResult: ValidationResult = onFiledValueChanged("")
                            isError = !validationResult.status
                            supportingText = validationResult.errorComment
                        }
                        .clip(RoundedCornerShape(16.dp))
                )
            }
        },
        isError = isError,
        singleLine =true,
        maxLines = 1,
        textStyle = TextStyle(
            color = Color.White
        ),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
//                Label
            focusedLabelColor = teal,

//                Border
            focusedBorderColor = teal,
            unfocusedBorderColor = Gray1,
            unfocusedLabelColor = Color.Gray,

//                Cursor
            cursorColor = teal,

//                Icons
            focusedLeadingIconColor = Color.White,
            unfocusedLeadingIconColor = Color.Gray,
            focusedTrailingIconColor = Color.White,
            unfocusedTrailingIconColor = Color.Gray,

//                Error
            errorLabelColor = ErrorColor,
            errorBorderColor = ErrorColor,
            errorLeadingIconColor = ErrorColor,
            errorCursorColor = ErrorColor,
        ),
        supportingText = {
            if (isError) {
                // Drawn only while isError is true, so an errorComment returned with a passing
                // status is never shown.
                Text(
                    text=supportingText,
                    modifier = Modifier.fillMaxWidth(),
                    color = ErrorColor)
            }
        }
    )
}
