/*
 * Renders a scrollable form for creating a blood donation request and sends every edit to
 * CreateRequestViewModel as a RegistrationUIEvent. Each field callback sends its event first and
 * then returns the matching error state from newRequestUiState, which the field component
 * receives. The state, district, pin code and city dropdowns form a chain: the screen builds each
 * option list from the view model's values selected above it, so an earlier choice changes what
 * the later dropdowns offer. Submitting runs validation first and shows a toast if it fails;
 * otherwise it calls createNewBloodRequest, and that call's callback invokes onDone and shows the
 * response message. The requestInProgress flag disables the button and shows a progress indicator.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.ButtonComponent
import com.example.bethedonor.ui.components.CalendarSelectField
import com.example.bethedonor.ui.components.EditText
import com.example.bethedonor.ui.components.NumericOnlyField
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.SelectStateDistrictCityField
import com.example.bethedonor.ui.components.SelectionField
import com.example.bethedonor.ui.components.SpacerComponent
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.utils.bloodGroupList
import com.example.bethedonor.utils.getCityList
import com.example.bethedonor.utils.getDistrictList
import com.example.bethedonor.utils.getPinCodeList
import com.example.bethedonor.utils.getStateDataList
import com.example.bethedonor.viewmodels.CreateRequestViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

/**
 * All form state comes from createRequestViewModel. From innerPaddingValues, only the bottom inset
 * is applied, to the column. onDone runs only from the callback of a submitted request.
 */
@Composable
fun CreateRequestScreen(
    navController: NavController,
    innerPaddingValues: PaddingValues,
    onDone: () -> Unit,
    createRequestViewModel: CreateRequestViewModel,
    sharedViewModel: SharedViewModel
) {
    // The context is read here, during composition, because the button and response lambdas run
    // later and outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // LocalSoftwareKeyboardController.current can be null, so every onTextFieldClick below uses a
    // safe call and does nothing when no controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    Surface(modifier = Modifier.fillMaxSize(), color = fadeBlue11) {
        // The padding is vertical only, 20dp top and bottom; the column inside adds its own 16dp
        // on the sides.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = fadeBlue11)
                .padding(horizontal = 0.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding comes before verticalScroll in the chain, so it stays fixed around the
            // scrolling area rather than scrolling with the content. The bottom value comes from
            // the caller's inner padding, not a constant.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = innerPaddingValues.calculateBottomPadding()
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Request for Donation",
                    color = Color.White,
                    style = TextStyle(
                        fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                SpacerComponent(8.dp)
                Text(
                    text = "Fill out the form to request for new donations.",
                    color = Color.Gray,
                    style = TextStyle(fontSize = MaterialTheme.typography.titleMedium.fontSize)
                )

                SpacerComponent(16.dp)

                // No current value is passed to EditText; the field only reports changes. The
                // lambda's last expression is read after onEvent, so the error state it returns is
                // the one present after this edit was sent.
                EditText(
                    label = stringResource(R.string.label_donation_center),
                    labelIcon = Icons.Filled.LocationCity,
                    onFiledValueChanged = { content: String ->
                        createRequestViewModel.onEvent(
                            RegistrationUIEvent.DonationCenterValueChangeEvent(content)
                        )
                        createRequestViewModel.newRequestUiState.value.donationCenterErrorState
                    }
                )

                // A pick triggers two separate updates. onEvent passes the value as a
                // StateValueChangeEvent, and selectState sets selectedState. This field displays
                // selectedState, and districtList below is built from it.
                SelectStateDistrictCityField(
                    label = stringResource(R.string.label_state),
                    listValues = getStateDataList(),
                    selectedValue = createRequestViewModel.selectedState.value,
                    onValueChanged = { content: String ->
                        createRequestViewModel.onEvent(
                            RegistrationUIEvent.StateValueChangeEvent(content)
                        )
                        createRequestViewModel.selectState(content)
                        createRequestViewModel.newRequestUiState.value.stateErrorState
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onTextFieldClick = { keyboardController?.show() }
                )

                // This list is recomputed on each recomposition from the current selectedState, so
                // the district options follow whatever state is selected at that moment.
                val districtList: List<String> = getDistrictList(
                    createRequestViewModel.selectedState.value
                )
                // The district field follows the same pattern as the state field: it sends the
                // event, then selectDistrict sets selectedDistrict, which narrows the pin code
                // list below.
                SelectStateDistrictCityField(
                    label = stringResource(R.string.label_district),
                    listValues = districtList,
                    selectedValue = createRequestViewModel.selectedDistrict.value,
                    onValueChanged = { content: String ->
                        createRequestViewModel.onEvent(
                            RegistrationUIEvent.DistrictValueChangeEvent(content)
                        )
                        createRequestViewModel.selectDistrict(content)
                        createRequestViewModel.newRequestUiState.value.districtErrorState
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onTextFieldClick = { keyboardController?.show() }
                )

                // Pin codes depend on both the state and the district, so the order of picks is
                // state, then district, then pin code.
                val pinCodeList: List<String> = getPinCodeList(
                    state = createRequestViewModel.selectedState.value,
                    district = createRequestViewModel.selectedDistrict.value
                )
                // selectPin sets selectedPinCode, which is the third key used to build cityList.
                // Pin code therefore comes before city in this form.
                SelectStateDistrictCityField(
                    label = stringResource(R.string.label_pin),
                    listValues = pinCodeList,
                    selectedValue = createRequestViewModel.selectedPinCode.value,
                    onValueChanged = { content: String ->
                        createRequestViewModel.onEvent(RegistrationUIEvent.PinCodeValueChangeEvent(
                            content
                        ))
                        createRequestViewModel.selectPin(content)
                        createRequestViewModel.newRequestUiState.value.pinCodeErrorState
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onTextFieldClick = { keyboardController?.show() }
                )

                // Cities are filtered by all three earlier selections: state, district and pin
                // code. A change to any of them produces a different list on the next
                // recomposition.
                val cityList: List<String> = getCityList(
                    state = createRequestViewModel.selectedState.value,
                    district = createRequestViewModel.selectedDistrict.value,
                    pinCode = createRequestViewModel.selectedPinCode.value
                )
                SelectStateDistrictCityField(
                    label = stringResource(R.string.label_city),
                    listValues = cityList,
                    selectedValue = createRequestViewModel.selectedCity.value,
                    onValueChanged = { content: String ->
                        createRequestViewModel.onEvent(RegistrationUIEvent.CityValueChangeEvent(
                            content
                        ))
                        createRequestViewModel.selectCity(content)
                        createRequestViewModel.newRequestUiState.value.cityErrorState
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onTextFieldClick = { keyboardController?.show() }
                )

                // Both children use weight(1F), so each takes half the row. Their inner paddings
                // of 4dp end and 4dp start leave an 8dp gap between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The unit count travels to the view model as a String inside
                    // BloodUnitValueChangeEvent. This screen does no conversion to a number.
                    NumericOnlyField(
                        onFiledValueChanged = { content: String ->
                            createRequestViewModel.onEvent(
                                RegistrationUIEvent.BloodUnitValueChangeEvent(
                                    content
                                )
                            )
                            createRequestViewModel.newRequestUiState.value.bloodUnitErrorState
                        },
                        modifier = Modifier
                            .weight(1F)
                            .padding(end = 4.dp),
                        label = stringResource(R.string.label_blood_unit)
                    )
                    // Unlike the location fields, no selectedValue is passed here. The shown
                    // selection comes from the SelectionField component, while the view model only
                    // receives BloodGroupValueChangeEvent.
                    SelectionField(
                        listValues = bloodGroupList,
                        onValueChanged = { content: String ->
                            createRequestViewModel.onEvent(
                                RegistrationUIEvent.BloodGroupValueChangeEvent(
                                    content
                                )
                            )
                            createRequestViewModel.newRequestUiState.value.bloodGroupErrorState
                        },
                        modifier = Modifier
                            .weight(1F)
                            .padding(start = 4.dp),
                        label = stringResource(R.string.label_blood_group)
                    )
                }

                // The deadline reaches the view model as the String that CalendarSelectField
                // reports, and the lambda returns deadLineErrorState.
                CalendarSelectField(
                    onDateChange = { content: String ->
                        createRequestViewModel.onEvent(RegistrationUIEvent.DateValueChangeEvent(
                            content
                        ))
                        createRequestViewModel.newRequestUiState.value.deadLineErrorState
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.label_deadline)
                )

                SpacerComponent(20.dp)

                // The in-progress flag only feeds isEnable. onButtonClick below does not read
                // it, so a tap always runs validation first.
                ButtonComponent(
                    buttonText = stringResource(R.string.send_request),
                    onButtonClick = {
                        if (!createRequestViewModel.validateWithRulesForNewRequest()) {
                            // A failed validation shows one generic toast from R.string.message
                            // rather than the message for a particular field. Each field's own
                            // error state is still returned by its callback.
                            showToast(context, context.getString(R.string.message))
                            // This return leaves only the click lambda, not the composable, so
                            // createNewBloodRequest is never reached after a failed validation.
                            return@ButtonComponent
                        }
                        createRequestViewModel.createNewBloodRequest { response ->
                            onDone()
                            // onDone is called before the toast, using the context captured at the
                            // top. If response.message is null, toString turns it into the text
                            // "null", which is what the toast then shows.
                            showToast(context, message = response.message.toString())
                        }
                    },
                    isEnable = !createRequestViewModel.requestInProgress.value
                )

                // The same requestInProgress value drives both this indicator and the button's
                // isEnable. While a request runs, the indicator appears and the button is
                // disabled, and both change back together when the flag clears.
                if (createRequestViewModel.requestInProgress.value) {
                    ProgressIndicatorComponent(progressText = stringResource(R.string.creating_indicator))
                }
            }
        }
    }
}
