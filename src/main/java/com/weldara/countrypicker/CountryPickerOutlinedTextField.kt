/*
 * Renders a phone-number OutlinedTextField whose leading icon is a tappable flag and dialing code
 * that opens a dropdown of countries. The offered countries are allCountries narrowed to the codes
 * listed in countries. The chosen country lives in remembered state. It is reported to
 * onCountrySelected once when the field first enters composition, and again on every menu click.
 * The keyboard is set to phone input with a Done action that calls onDone, and every other text
 * field parameter is passed through unchanged.
 */
package com.weldara.countrypicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.bethedonor.R
import com.weldara.countrypicker.models.CountryDetails
import com.weldara.countrypicker.models.Dimensions
import com.weldara.countrypicker.models.PickerTextStyles

// The countries the picker knows, by country code
private val allCountries = listOf(CountryDetails("in", "+91", "India", R.drawable.indian_falg))

/**
 * An outlined phone-number field whose leading part shows the chosen country's flag and dialing
 * code; a click there lists the countries whose codes are in countries. The country named by
 * countryCode is chosen at start, and every choice goes to onCountrySelected.
 */
@Composable
fun CountryPickerOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onCountrySelected: (CountryDetails) -> Unit,
    modifier: Modifier,
    styles: PickerTextStyles,
    countryCode: String,
    countries: List<String>,
    readOnly: Boolean,
    textStyle: TextStyle,
    placeholder: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    supportingText: @Composable (() -> Unit)?,
    isError: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    shape: Shape,
    colors: TextFieldColors,
    interactionSource: MutableInteractionSource,
    onDone: () -> Unit
) {
    // Keeps the order of allCountries, not of countries, and drops codes that allCountries lacks;
    // for example, countries = listOf("in", "us") offers only India. The caller must name at least
    // one code known here, because the next line calls first() on this list, which throws when it
    // is empty.
    val offered = allCountries.filter { it.countryCode in countries }
    // Falls back to the first offered country when countryCode is not among them. remember has no
    // keys, so later changes to countryCode or countries do not reset the selection while the
    // field stays in composition.
    var selected by remember { mutableStateOf(offered.firstOrNull { it.countryCode == countryCode } ?: offered.first()) }
    var expanded by remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per entry into composition. The caller thus learns the
    // initial country even if the menu is never opened.
    LaunchedEffect(Unit) { onCountrySelected(selected) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = {
            Box {
                // This Row is the click target that opens the menu; with readOnly it ignores
                // clicks. The surrounding Box gives the DropdownMenu this leading area as its
                // anchor.
                Row(
                    modifier = Modifier
                        .clickable(enabled = !readOnly) { expanded = true }
                        .padding(start = 12.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The flag's size comes from the width and height of a default Dimensions.
                    val flag = Dimensions()
                    Image(
                        painter = painterResource(selected.countryFlag),
                        contentDescription = selected.countryName,
                        modifier = Modifier.size(flag.width, flag.height)
                    )
                    // For the India entry this shows "+91".
                    Text(text = selected.countryPhoneNumberCode, style = styles.countryCodeTextStyle)
                }
                // A dismissal, such as a tap outside, only closes the menu and leaves the
                // selection as it was.
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // A click closes the menu, then updates the local selection so the flag and
                    // code redraw, then reports the same country to the caller.
                    offered.forEach { country ->
                        DropdownMenuItem(
                            text = {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Text(text = country.countryName, style = styles.countryNameTextStyle)
                                    Text(text = country.countryPhoneNumberCode, style = styles.countryPhoneCodeTextStyle)
                                }
                            },
                            onClick = {
                                expanded = false
                                selected = country
                                onCountrySelected(country)
                            }
                        )
                    }
                }
            }
        },
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )
}
