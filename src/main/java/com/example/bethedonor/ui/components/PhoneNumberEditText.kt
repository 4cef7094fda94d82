/*
 * A phone number input that wraps a country picker text field and checks each entry with the
 * caller's validator. The number, error flag, error message and clear-icon visibility live in
 * local state. Every edit, including the clear icon, goes through onNumberValueChange: it stores
 * the text, shows or hides the icon, runs onFieldValueChanged and keeps the returned status and
 * message. Picking a country passes its dial code to the code callback. recheckField makes the
 * validator run during composition, so the caller can flag an untouched field.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weldara.countrypicker.CountryPickerOutlinedTextField
import com.weldara.countrypicker.models.CountryDetails
import com.weldara.countrypicker.models.PickerTextStyles
import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.validationRules.ValidationResult

@Composable
fun PhoneNumberEditText(
    onFieldValueChanged: (String) -> ValidationResult,
    recheckField: Boolean = false,
    value: String = "",
    code: (String) -> Unit,
    modifier: Modifier,
    countryCode: String = "in",
    readOnly: Boolean = false,
) {
    // Starts false even when value is non-empty, so the clear icon appears only after the first
    // edit. rememberSaveable keeps it across configuration changes.
    val isTrailingIconVisible = rememberSaveable {
        mutableStateOf(false)
    }
    // Holds the error flag, set to the inverse of ValidationResult.status. The supporting text is
    // only drawn while this is true.
    val isErrorState = rememberSaveable {
        mutableStateOf(false)
    }
    val supportingTextState = rememberSaveable {
        mutableStateOf("")
    }

    val isFocused = remember {
        mutableStateOf(false)
    }

    val selectedCountryState = remember {
        mutableStateOf<CountryDetails?>(null)
    }


    // Seeded from value once. remember has no key here, so a later change to the value parameter
    // does not replace what the user typed.
    val mobileNumber = remember {
        mutableStateOf(value)
    }
    val requester = remember {
        FocusRequester()
    }
    // Used by onDone to move focus to the next focusable field when the keyboard action fires.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The picker is limited to one entry, "in", which matches the default countryCode.
        val countries = listOf("in")
        // Re-validate the current number on every composition while the caller asks for a recheck.
        val isError = if (recheckField) {
            // This writes state during composition, so while recheckField stays true the validator
            // runs on every recomposition. For example, an empty number with a validator that
            // returns status false gives isError true and stores that result's errorComment.
            val result = onFieldValueChanged(mobileNumber.value)
            supportingTextState.value = result.errorComment
            isErrorState.value = !result.status
            isErrorState.value
        } else {
            isErrorState.value
        }

        // The keys are the state holders and the validator, so the lambda is rebuilt only when a
        // new onFieldValueChanged instance is passed in.
        val onNumberValueChange = remember(
            mobileNumber,
            isTrailingIconVisible,
            onFieldValueChanged,
            isErrorState,
            supportingTextState
        ) {
            { text: String ->
                mobileNumber.value = text
                // Clearing sends "", which hides the icon again.
                isTrailingIconVisible.value = text.isNotEmpty()
                // Validation runs after the text is stored, so the error shown always matches the
                // current number.
                val result = onFieldValueChanged(text)
                isErrorState.value = !result.status
                supportingTextState.value = result.errorComment
            }
        }

        // Keeps the picked country and forwards only its countryPhoneNumberCode to the caller. It
        // is rebuilt when a new code callback arrives.
        val onCountrySelected = remember(selectedCountryState, code) {
            { it: CountryDetails ->
                selectedCountryState.value = it
                code(it.countryPhoneNumberCode)
            }
        }
        // The unfocused border and label turn teal while isFocused is true. Otherwise they use
        // Gray1 and Color.Gray. Error colours replace these whenever isError is true.
        val colorExtensions = OutlinedTextFieldDefaults.colors(
            focusedLabelColor = teal,
            focusedBorderColor = teal,
            unfocusedBorderColor = if (isFocused.value) teal else Gray1,
            unfocusedLabelColor = if (isFocused.value) teal else Color.Gray,
            cursorColor = teal,
            focusedLeadingIconColor = Color.White,
            focusedTrailingIconColor = Color.White,
            unfocusedLeadingIconColor = Color.Gray,
            unfocusedTrailingIconColor = Color.Gray,
            errorLabelColor = ErrorColor,
            errorBorderColor = ErrorColor,
            errorLeadingIconColor = ErrorColor,
            errorCursorColor = ErrorColor,
        )
        val textStyle = TextStyle(
            color = Color.White
        )
        // The field outline uses 16dp corners, while the surrounding Row clips at 8dp.
        val outlineShape = RoundedCornerShape(16.dp)
        val pickerStyle = PickerTextStyles(
            countryCodeTextStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp
            ),
        )



        // weight(1f) lets the field take all of the Row's width. isError comes from the
        // composition-time check, while the supporting text reads isErrorState directly.
        CountryPickerOutlinedTextField(
            value = mobileNumber.value,
            onValueChange = onNumberValueChange,
            onCountrySelected = onCountrySelected,
            modifier = Modifier.weight(1f),
            styles = pickerStyle,

            countryCode = countryCode,
            countries = countries,
            readOnly = readOnly,

            textStyle = textStyle,

            placeholder = {
                Text(text = "Phone Number")
            },
            trailingIcon = {
                if (isTrailingIconVisible.value)
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "Clear",
                        modifier = Modifier

                            .clickable(onClick = remember(
                                key1 = mobileNumber,
                                key2 = isTrailingIconVisible,
                                key3 = onNumberValueChange
                            ) {
                                {
                                    // Clearing goes through onNumberValueChange, like an edit.
                                    onNumberValueChange("")
                                }
                            })
                            .clip(RoundedCornerShape(16.dp))
                            .padding(8.dp),
                        tint = Color.Black
                    )
            },
            supportingText = {
                if (isErrorState.value)
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = supportingTextState.value,
                        color = ErrorColor
                    )
            },
            isError = isError,
            singleLine = true,
            maxLines = 1,
            shape = outlineShape,
            colors = colorExtensions,
            interactionSource = interactionSource,
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
    }
}
