/*
 * Builds the donor registration form and its submit flow. Each input reports its value to the
 * registration view model through a handler object. The district, zip and city pickers send a
 * value-change event, record the selection, print the state and return that field's error state.
 * The donor-only fields are composed only while availableToDonate is set. Register is enabled only
 * when validateWithRulesForRegister passes and no request is running. The LiveData registration
 * response is observed as state and handed, with the navigation callback, to the click handler.
 */
package com.example.bethedonor.ui.main_screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Password
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.AvailabilityCheckerField
import com.example.bethedonor.ui.components.ButtonComponent
import com.example.bethedonor.ui.components.CalendarSelectField
import com.example.bethedonor.ui.components.EditText
import com.example.bethedonor.ui.components.GreetingText
import com.example.bethedonor.ui.components.PasswordFiled
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.SelectStateDistrictCityField
import com.example.bethedonor.ui.components.SelectionField
import com.example.bethedonor.ui.components.SimpleTextWithSpan
import com.example.bethedonor.ui.components.SubGreetText
import com.example.bethedonor.ui.utils.commons.linearGradientBrush
import com.example.bethedonor.utils.bloodGroupList
import com.example.bethedonor.utils.genderList
import com.example.bethedonor.utils.getCityList
import com.example.bethedonor.utils.getDistrictList
import com.example.bethedonor.utils.getPinCodeList
import com.example.bethedonor.utils.stateDataList
import com.example.bethedonor.viewmodels.RegistrationViewModel
import com.example.bethedonor.ui.components.PhoneNumberEditText

/**
 * viewModel() returns the instance owned by the current ViewModelStoreOwner, so by default the
 * same view model survives recomposition and configuration changes. A caller or preview may pass
 * its own instance instead.
 */
@Composable
fun RegistrationScreen(
    onRegisterNavigate: () -> Unit,
    registrationViewModel: RegistrationViewModel = viewModel(),
) {
    // Passed to the register click handler together with the observed response.
    val context = LocalContext.current
    // This can be null, hence the safe calls. Each location picker's trailing lambda uses it to
    // hide the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    /** Registration response observed from the view model **/
    val registrationResponse = registrationViewModel.registrationResponse.observeAsState()
    /** Tells the input fields to validate their content again **/
    var recheckFiled by remember {
        // Starts false and is handed to every validating input as recheckFiled or recheckField.
        mutableStateOf(false)
    }

    // The outer Box and Surface fill the screen. The inner Box paints the gradient behind the
    // form.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = linearGradientBrush()
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The column scrolls because the optional donor fields can make the form taller
                // than the screen.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .verticalScroll(
                            rememberScrollState()
                        ),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Top group: the greeting texts and every input field, down to the
                    // availability switch.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The 16.dp, 8.dp and 20.dp spacers set the gaps above the greeting,
                            // between the greeting and subtitle, and before the first field.
                            Spacer(modifier = Modifier.height(16.dp))
                            GreetingText()
                            Spacer(modifier = Modifier.height(8.dp))
                            SubGreetText(greetText = "Register as a Donor")
                            Spacer(modifier = Modifier.size(20.dp))
                            // Each field hands its text to a view model update method. That method
                            // decides validity, and validateWithRulesForRegister later checks the
                            // result.
                            EditText(
                                label = "Name",
                                labelIcon = Icons.Filled.Person,
                                onFiledValueChanged = NameChangeHandler(registrationViewModel),
                                recheckFiled = recheckFiled
                            )
                            // The email text goes to EmailChangeHandler, which like the name
                            // handler receives the view model it updates.
                            EditText(
                                label = "Email-id",
                                labelIcon = Icons.Filled.Email,
                                onFiledValueChanged = EmailChangeHandler(registrationViewModel),
                                recheckFiled = recheckFiled
                            )
                            // The selected country code lives in composition state, outside the
                            // view model. The phone rule reads codeState.value when it fires, so
                            // the number is always validated against the most recent code.
                            val codeState = remember {
                                mutableStateOf("")
                            }
                            // Keyed on codeState, so the same lambda instance is passed to
                            // PhoneNumberEditText across recompositions.
                            val onCodeChange = remember(codeState) {
                                PhoneCodeSetter(codeState)
                            }
                            // PhoneNoChangeHandler is created anew on each recomposition, but each
                            // instance holds the same codeState, so every one reads the current
                            // code.
                            PhoneNumberEditText(
                                onFieldValueChanged = PhoneNoChangeHandler(registrationViewModel, codeState),
                                recheckField = recheckFiled,
                                code = onCodeChange,
                                modifier = Modifier.fillMaxWidth()
                            )
                            // The date of birth, gender, blood group and location fields are only
                            // composed while the user is marked available to donate.
                            // AvailabilityCheckerField at the bottom of the form flips this flag,
                            // so the form grows or shrinks as it is toggled.
                            if (registrationViewModel.availableToDonate.value) {
                                // The date of birth goes through DateChangeHandler and, like the
                                // other inputs, receives recheckFiled.
                                CalendarSelectField(
                                    DateChangeHandler(registrationViewModel),
                                    recheckField = recheckFiled,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(),
                                    label = "DOB"
                                )
                                // The gender handler only sends the gender event before returning
                                // its error state. Unlike the location handlers, it makes no
                                // separate select call.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Both fields in this row have weight(1f), so they split the
                                    // row equally. The 4.dp end padding here and the 4.dp start
                                    // padding on the blood group field leave an 8.dp gap between
                                    // them.
                                    SelectionField(
                                        listValues = genderList,
                                        onValueChanged = RegistrationGenderChangeHandler(registrationViewModel),
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .weight(1f)
                                            .padding(end = 4.dp),
                                        label = "Gender"
                                    )
                                    // The blood group choice goes through BloodGroupChangeHandler,
                                    // mirroring the gender field's layout on the other half of the
                                    // row.
                                    SelectionField(
                                        listValues = bloodGroupList,
                                        onValueChanged = BloodGroupChangeHandler(registrationViewModel),
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .weight(1f)
                                            .padding(start = 4.dp),
                                        label = "Blood Group"
                                    )
                                }
                                // State and district share a row, and district options come from
                                // whichever state the view model currently holds.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The current selection is passed back in, so the field shows
                                    // what the view model holds rather than keeping its own copy.
                                    SelectStateDistrictCityField(
                                        "State", stateDataList,
                                        registrationViewModel.selectedState.value,
                                        RegistrationStateChangeHandler(registrationViewModel),
                                        modifier = Modifier.weight(1f).padding(end = 4.dp)
                                    ) { keyboardController?.hide() }
                                    // Each list depends on the choices above it. Districts come
                                    // from the state; zips come from the state and district;
                                    // cities come from the state, district and zip. All three
                                    // lists are rebuilt on every recomposition from the current
                                    // selections.
                                    val districtList = getDistrictList(registrationViewModel.selectedState.value)
                                    // The selected district is read back from the view model. A
                                    // new choice therefore changes the zip and city lists on the
                                    // next recomposition.
                                    SelectStateDistrictCityField(
                                        "District", districtList,
                                        registrationViewModel.selectedDistrict.value,
                                        RegistrationDistrictChangeHandler(registrationViewModel),
                                        modifier = Modifier.weight(1f).padding(start = 4.dp)
                                    ) { keyboardController?.hide() }
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Built from the state and district as they stand at this
                                    // recomposition.
                                    val pinList = getPinCodeList(
                                        registrationViewModel.selectedState.value,
                                        registrationViewModel.selectedDistrict.value
                                    )
                                    // Labelled Zip, but the selection shown and updated is the
                                    // view model's selectedPinCode.
                                    SelectStateDistrictCityField(
                                        "Zip", pinList,
                                        registrationViewModel.selectedPinCode.value,
                                        RegistrationPinCodeChangeHandler(registrationViewModel),
                                        modifier = Modifier.weight(1f).padding(end = 4.dp)
                                    ) { keyboardController?.hide() }
                                    // The city list depends on all three earlier choices, so it is
                                    // the last list in the chain.
                                    val cityList = getCityList(
                                        registrationViewModel.selectedState.value,
                                        registrationViewModel.selectedDistrict.value,
                                        registrationViewModel.selectedPinCode.value
                                    )
                                    // The handler's returned cityErrorState is the result this
                                    // field receives for the chosen city.
                                    SelectStateDistrictCityField(
                                        "City", cityList,
                                        registrationViewModel.selectedCity.value,
                                        RegistrationCityChangeHandler(registrationViewModel),
                                        modifier = Modifier.weight(1f).padding(start = 4.dp)
                                    ) { keyboardController?.hide() }
                                }
                            }
                            // Password rules run in PasswordValidator. The confirm field below
                            // uses its own handler and is flagged as the confirm field.
                            PasswordFiled(
                                label = "Password",
                                labelIcon = Icons.Filled.Password,
                                onFiledValueChanged = PasswordValidator(registrationViewModel),
                                recheckFiled = recheckFiled
                            )
                            PasswordFiled(
                                label = "Confirm Password",
                                labelIcon = Icons.Filled.Password,
                                isConfirmPasswordField = true,
                                onFiledValueChanged = ConfirmPasswordChangeHandler(registrationViewModel),
                                recheckFiled = recheckFiled
                            )
                            // The switch shows availableToDonate itself. Its handler sends each
                            // new value both as an event and to setAvailableToDonate, then prints
                            // the state.
                            AvailabilityCheckerField(
                                availableToDonate = registrationViewModel.availableToDonate.value ,
                                RegistrationAvailabilityChangeHandler(registrationViewModel)
                            )
                        }
                    }
                    // Bottom group: the register button and the link to the login screen.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Both checks run on every recomposition. While requestInProgress is
                            // true the button is disabled, so a second tap cannot start another
                            // registration. The click handler gets the context, the observed
                            // response state and onRegisterNavigate.
                            ButtonComponent(
                                buttonText = "Register",
                                onButtonClick = RegisterClickHandler(registrationViewModel, context, registrationResponse, onRegisterNavigate),
                                isEnable = (registrationViewModel.validateWithRulesForRegister() && !registrationViewModel.requestInProgress.value)
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Uses the same onRegisterNavigate callback that the register click
                            // handler receives.
                            SimpleTextWithSpan(
                                startingText = "Already have an account? ",
                                spanText = "Login",
                                onSpanClick = { onRegisterNavigate() }, // navigate to login screen
                                modifier = Modifier.padding(bottom = 16.dp)
                            )
                            // Adds 16.dp after the link's own 16.dp bottom padding, leaving space
                            // below the link when the form is scrolled to its end.
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                    }
                }
            }
        }
    }
    // This sits outside the Box, so the indicator is drawn after the form and appears on top of it
    // for as long as the request is running.
    if (registrationViewModel.requestInProgress.value) {
        ProgressIndicatorComponent(progressText = stringResource(id = R.string.registering_indicator))
    }
}

@Preview
@Composable
fun RegistrationScreenPreview() {
    // The preview constructs the view model directly instead of going through viewModel(), so it
    // gets a fresh instance each time.
    RegistrationScreen(
        onRegisterNavigate = {},
        registrationViewModel = RegistrationViewModel()
    )
}
