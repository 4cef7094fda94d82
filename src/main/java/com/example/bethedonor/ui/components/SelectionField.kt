package com.example.bethedonor.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bethedonor.ui.theme.ErrorColor
import com.example.bethedonor.ui.utils.validationRules.ValidationResult

// A drop-down that keeps its own choice
@Composable
fun SelectionField(
    listValues: List<String>,
    onValueChanged: (String) -> ValidationResult,
    modifier: Modifier = Modifier,
    label: String
) {
    var selected by rememberSaveable { mutableStateOf("") }
    SelectStateDistrictCityField(label, listValues, selected, {
        selected = it
        onValueChanged(it)
    }, modifier)
}

// A drop-down showing the caller's selectedValue; a pick goes to onValueChanged, whose result is
// shown under the field
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectStateDistrictCityField(
    label: String,
    listValues: List<String>,
    selectedValue: String,
    onValueChanged: (String) -> ValidationResult,
    modifier: Modifier = Modifier,
    onTextFieldClick: () -> Unit = {}
) {
    var expanded by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf(ValidationResult(status = true)) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = it
            onTextFieldClick()
        },
        modifier = modifier
    ) {
        OutlinedTextField(
            value = selectedValue,
            onValueChange = {},
            readOnly = true,
            label = { Text(text = label, fontSize = 14.sp) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            isError = !result.status,
            supportingText = { if (!result.status) Text(text = result.errorComment, color = ErrorColor) },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = fieldColors(),
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            listValues.forEach { item ->
                DropdownMenuItem(text = { Text(text = item) }, onClick = {
                    expanded = false
                    result = onValueChanged(item)
                })
            }
        }
    }
}
