/*
 * Date field that can only be filled from a picker dialog. Tapping the field opens
 * DatePickerDialog; OK turns the chosen day into text, stores it and runs it through onDateChange,
 * whose ValidationResult sets the error flag and the text under the field. The date, the dialog's
 * visibility and the error state are kept with rememberSaveable, so they survive configuration
 * changes. The caller sees the value only through onDateChange, and recheckField lets the caller
 * force validation of the current text.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

// A field showing the date picked in a date picker dialog, as day/month/year ("25/12/2024")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarSelectField(
    onDateChange: (String) -> ValidationResult,
    recheckField: Boolean = false,
    modifier: Modifier = Modifier,
    label: String
) {
    var date by rememberSaveable { mutableStateOf("") }
    var showPicker by rememberSaveable { mutableStateOf(false) }
    var isError by rememberSaveable { mutableStateOf(false) }
    var errorText by rememberSaveable { mutableStateOf("") }
    // Shared by the recheck and the OK button, so both paths set isError and errorText the same
    // way.
    fun check(value: String) {
        val result = onDateChange(value)
        isError = !result.status
        errorText = result.errorComment
    }
    // Runs in composition on every recomposition while recheckField is true; if nothing has been
    // picked, the empty string is validated.
    if (recheckField) check(date)
    Box(modifier = modifier) {
        // onValueChange ignores input and readOnly keeps the keyboard away, so the date changes
        // only through the dialog.
        OutlinedTextField(
            value = date,
            onValueChange = {},
            readOnly = true,
            label = { Text(text = label, fontSize = 14.sp) },
            trailingIcon = { Icon(imageVector = Icons.Filled.CalendarMonth, contentDescription = label) },
            isError = isError,
            supportingText = { if (isError) Text(text = errorText, color = ErrorColor) },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = fieldColors(),
            modifier = Modifier.fillMaxWidth()
        )
        // The read-only field takes no clicks itself, so a cover over it opens the picker
        Box(modifier = Modifier.matchParentSize().clickable { showPicker = true })
    }
    if (showPicker) {
        // Created only while the dialog shows, so each opening starts with no day selected.
        val pickerState = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    showPicker = false
                    pickerState.selectedDateMillis?.let {
                        // The picker gives midnight UTC of the chosen day, so converting in UTC
                        // keeps that day: 1735084800000 gives "25/12/2024". OK with no day
                        // selected only closes the dialog.
                        date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                        check(date)
                    }
                }) { Text(text = "OK") }
            },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text(text = "Cancel") } }
        ) {
            DatePicker(state = pickerState)
        }
    }
}
