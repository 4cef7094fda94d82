/*
 * Renders a single-line password input that keeps its own text and checks it with a validator
 * supplied by the caller. Each edit stores the new text, passes it to onFiledValueChanged, and
 * turns the returned ValidationResult into an error flag and a message shown under the field. A
 * trailing eye icon switches between masked and plain text. The keyboard action either moves focus
 * down or, for a confirm field, clears focus. Setting recheckFiled lets a parent force validation
 * of the current text without an edit.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.validationRules.ValidationResult

@Composable
fun PasswordFiled(
    label: String = "hello",
    labelIcon: ImageVector = Icons.Filled.Person,
    isConfirmPasswordField: Boolean = false,
    onFiledValueChanged: (String) -> ValidationResult,
    recheckFiled: Boolean = false
) {

    // A confirm field gets Done and any other field gets Next, so the IME button matches what the
    // keyboard action below does.
    val imeAction = if (isConfirmPasswordField) ImeAction.Done else ImeAction.Next

    val localFocusManager = LocalFocusManager.current


    // The text and the visibility toggle use rememberSaveable, so they survive configuration
    // changes. The parent never receives the text directly; it only sees it through
    // onFiledValueChanged.
    var password by rememberSaveable { mutableStateOf("") }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    // Unlike the other state, this flag uses plain remember. After recreation it starts as false
    // until the next edit or recheck sets it again.
    var isError by remember { mutableStateOf(false) }
    var supportingText by rememberSaveable { mutableStateOf("") }


    val modifier: Modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))

    // The text is masked with bullets unless the eye icon has toggled passwordVisible to true.
    val visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()


    val textFieldColor = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = teal,
        errorBorderColor = ErrorColor,
        unfocusedBorderColor = Gray1,

        unfocusedLabelColor = Color.Gray,
        focusedLabelColor = teal,
        errorLabelColor = ErrorColor,

        cursorColor = teal,
        errorCursorColor = ErrorColor,

        focusedLeadingIconColor = Color.White,
        unfocusedLeadingIconColor = Color.Gray,
        errorLeadingIconColor = ErrorColor,


        focusedTrailingIconColor = Color.White,
        unfocusedTrailingIconColor = Color.Gray,
        errorTrailingIconColor = ErrorColor,
    )
    val textStyle = TextStyle(color = Color.White)
    val shape = RoundedCornerShape(16.dp)

    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction)

    // onAny handles whichever IME action fires, so both Done and Next reach this block.
    val keyboardAction = KeyboardActions(
        onAny = {
            if (isConfirmPasswordField) {
                // Passing true forces focus off the field, which also dismisses the soft keyboard
                // on the last field.
                localFocusManager.clearFocus(true)  // hideKeyboard as well
            } else {
                // Focus moves to the next focusable element below, for example from the password
                // field to the confirm field.
                localFocusManager.moveFocus(FocusDirection.Down)
            }

        }
    )

    // While the parent passes true, validation runs during every recomposition against the stored
    // text. This shows errors on a field the user never edited, such as an empty password on
    // submit.
    if (recheckFiled) {
        val result = onFiledValueChanged(password)
        supportingText = result.errorComment
        isError = !result.status
    }


    // The keys rebuild the lambda whenever the text, the validator, or the error state changes.
    // The lambda writes through the delegated state holders, so each write reaches the current
    // values.
    val onValueChange: (String) -> Unit =
        remember(
            password,
            onFiledValueChanged,
            isError,
            supportingText
        ) {

            { newValue ->
                password = newValue
                onFiledValueChanged(newValue)
                // Only this call's result is used. A false status turns on the error styling and
                // sets errorComment as the supporting message.
                val result = onFiledValueChanged(newValue)
                isError = !result.status
                supportingText = result.errorComment
            }

        }




    OutlinedTextField(
                value = password,
                onValueChange = onValueChange,
                modifier = modifier,
                textStyle = textStyle,
                label = { Text(text = label, fontSize = 14.sp) },
                leadingIcon = { Icon(imageVector = labelIcon, contentDescription = label) },
                trailingIcon = {
                    val image = if (passwordVisible) Icons.Filled.Visibility
                    else Icons.Filled.VisibilityOff
                    Icon(imageVector = image,
                        contentDescription = label,
                        modifier = Modifier.clickable{ passwordVisible = !passwordVisible }
                            .clip(RoundedCornerShape(16.dp))
                        )

                     },
                supportingText =
                {
                    if (isError)
                    {
                        // The message shows only while isError is true. An errorComment that comes
                        // back with a passing status is stored but not displayed.
                        Text(

                            text = supportingText,
                            modifier = Modifier.fillMaxWidth(),
                            color = ErrorColor
                        )
                    }


                },
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardAction,
                singleLine = true,
                maxLines = 1,
                shape = shape,
                colors = textFieldColor
            )


}
