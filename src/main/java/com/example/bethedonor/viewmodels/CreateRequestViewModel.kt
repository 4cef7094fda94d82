/*
 * Backs the new blood request form. Field events and place selections produce a new
 * NewRequestUiState copy with the changed values revalidated, which the screen reads as Compose
 * State. Submission relies on the stored validation results. It builds a BloodRequest from the
 * state and sends it through CreateBloodRequestUseCase on the IO dispatcher with the stored JWT
 * token. It then resets the form and reports the response.
 */
package com.example.bethedonor.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.CreateBloodRequestUseCase
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.NewRequestUiState
import com.example.bethedonor.ui.utils.validationRules.validateBloodGroup
import com.example.bethedonor.ui.utils.validationRules.validateBloodUnit
import com.example.bethedonor.ui.utils.validationRules.validateCity
import com.example.bethedonor.ui.utils.validationRules.validateDeadline
import com.example.bethedonor.ui.utils.validationRules.validateDistrict
import com.example.bethedonor.ui.utils.validationRules.validateDonationCenter
import com.example.bethedonor.ui.utils.validationRules.validatePinCode
import com.example.bethedonor.ui.utils.validationRules.validateState
import com.example.bethedonor.utils.choosePlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// onCreated runs after a request was created
class CreateRequestViewModel(
    private val preferencesManager: PreferencesManager,
    private val onCreated: () -> Unit = {}
) : ViewModel() {
    // Replaced as a whole on each change, never mutated, so Compose readers of newRequestUiState
    // see every update.
    private val uiState = mutableStateOf(NewRequestUiState())
    val newRequestUiState: State<NewRequestUiState> = uiState

    // Derived from uiState; its readers are invalidated only when this one field changes, not on
    // other edits.
    val selectedState: State<String> = derivedStateOf { uiState.value.state }
    val selectedDistrict: State<String> = derivedStateOf { uiState.value.district }
    val selectedPinCode: State<String> = derivedStateOf { uiState.value.pinCode }
    val selectedCity: State<String> = derivedStateOf { uiState.value.city }

    // True from the moment createNewBloodRequest starts until its response arrives.
    private val inProgress = mutableStateOf(false)
    val requestInProgress: State<Boolean> = inProgress

    // Stores each value together with its validation, so the error state always matches the
    // current text.
    fun onEvent(event: RegistrationUIEvent) {
        val s = uiState.value
        // Unlike selectState, a StateValueChangeEvent sets only the state and keeps district, pin
        // and city as they were. Events for fields this form lacks, such as name or password,
        // leave the state unchanged.
        uiState.value = when (event) {
            is RegistrationUIEvent.DonationCenterValueChangeEvent -> s.copy(
                donationCenter = event.donationCenter,
                donationCenterErrorState = validateDonationCenter(event.donationCenter)
            )
            is RegistrationUIEvent.StateValueChangeEvent ->
                s.copy(state = event.state, stateErrorState = validateState(event.state))
            is RegistrationUIEvent.DistrictValueChangeEvent ->
                s.copy(district = event.district, districtErrorState = validateDistrict(event.district))
            is RegistrationUIEvent.PinCodeValueChangeEvent ->
                s.copy(pinCode = event.pinCode, pinCodeErrorState = validatePinCode(event.pinCode))
            is RegistrationUIEvent.CityValueChangeEvent ->
                s.copy(city = event.city, cityErrorState = validateCity(event.city))
            is RegistrationUIEvent.BloodUnitValueChangeEvent ->
                s.copy(bloodUnit = event.bloodUnit, bloodUnitErrorState = validateBloodUnit(event.bloodUnit))
            is RegistrationUIEvent.BloodGroupValueChangeEvent ->
                s.copy(bloodGroup = event.bloodGroup, bloodGroupErrorState = validateBloodGroup(event.bloodGroup))
            is RegistrationUIEvent.DateValueChangeEvent ->
                s.copy(deadline = event.date, deadLineErrorState = validateDeadline(event.date))
            else -> s
        }
    }

    fun selectState(state: String) = selectPlace(0, state)
    fun selectDistrict(district: String) = selectPlace(1, district)
    fun selectPin(pinCode: String) = selectPlace(2, pinCode)
    fun selectCity(city: String) = selectPlace(3, city)

    // Sets one part of the place; the parts below it are cleared when they no longer fit
    private fun selectPlace(level: Int, value: String) {
        val s = uiState.value
        // choosePlace returns four parts here, matching the four-way destructuring.
        val (state, district, pinCode, city) = choosePlace(listOf(s.state, s.district, s.pinCode, s.city), level, value)
        // All four parts are revalidated, so a part cleared by the choice turns invalid. For
        // example, picking a new state that empties the district shows "Select a district".
        uiState.value = s.copy(
            state = state, district = district, pinCode = pinCode, city = city,
            stateErrorState = validateState(state), districtErrorState = validateDistrict(district),
            pinCodeErrorState = validatePinCode(pinCode), cityErrorState = validateCity(city)
        )
    }

    // Reads the stored results and runs no validator. A field never edited keeps its initial
    // status false, so a fresh form returns false.
    fun validateWithRulesForNewRequest(): Boolean = with(uiState.value) {
        listOf(
            donationCenterErrorState, stateErrorState, districtErrorState, pinCodeErrorState,
            cityErrorState, bloodUnitErrorState, bloodGroupErrorState, deadLineErrorState
        ).all { it.status }
    }

    // Sends the request with the stored token; the form starts empty again afterwards (the screen leaves)
    fun createNewBloodRequest(onResult: (BackendResponse) -> Unit) {
        // The state is read before launching, so edits made during the call don't change what is
        // sent.
        val s = uiState.value
        // Donation centre and units are trimmed; the deadline goes out as the stored string, not
        // as a parsed date.
        val request = BloodRequest(
            donationCenter = s.donationCenter.trim(), state = s.state, district = s.district, pin = s.pinCode,
            city = s.city, bloodUnit = s.bloodUnit.trim(), bloodGroup = s.bloodGroup, deadline = s.deadline
        )
        // Set before launching, so the screen sees the busy state at once.
        inProgress.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                CreateBloodRequestUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken(), request)
            }
            inProgress.value = false
            // The reset happens on failure too, so a rejected request's input is not kept.
            uiState.value = NewRequestUiState()
            // onCreated runs only on the success status code, and always before onResult.
            if (response.statusCode == SUCCESS_CODE) onCreated()
            onResult(response)
        }
    }
}
