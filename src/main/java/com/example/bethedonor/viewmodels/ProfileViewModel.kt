/*
 * Backs the profile screen: it loads the profile, keeps the edit sheet's fields with their
 * validation results, saves edits and the availability switch, deletes the account and logs out.
 * The loaded profile lives in profileResponse, and userId reads the id from it, so an update sent
 * before a successful fetch carries a null id. Each operation has its own busy StateFlow, while
 * the edit fields are Compose state. fetchProfile copies the server's availability into the edit
 * state so that the switch matches.
 */
package com.example.bethedonor.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.ProfileResponse
import com.example.bethedonor.data.dataModels.UserUpdate
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.DeleteAccountUseCase
import com.example.bethedonor.domain.usecase.GetUserProfileUseCase
import com.example.bethedonor.domain.usecase.UpdateProfileUseCase
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.UpdateProfileUiState
import com.example.bethedonor.ui.utils.validationRules.validateCity
import com.example.bethedonor.ui.utils.validationRules.validateDistrict
import com.example.bethedonor.ui.utils.validationRules.validateGender
import com.example.bethedonor.ui.utils.validationRules.validatePhoneNo
import com.example.bethedonor.ui.utils.validationRules.validatePinCode
import com.example.bethedonor.ui.utils.validationRules.validateState
import com.example.bethedonor.utils.choosePlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// onLoggedOut runs when the user logs out, after the stored user data is removed
class ProfileViewModel(
    private val preferencesManager: PreferencesManager,
    private val onLoggedOut: () -> Unit = {}
) : ViewModel() {
    // Null until the first fetch; a failed load stays stored as a failed Result.
    private val _profileResponse = MutableStateFlow<Result<ProfileResponse>?>(null)
    val profileResponse: StateFlow<Result<ProfileResponse>?> = _profileResponse
    private val _isProfileFetching = MutableStateFlow(false)
    val isProfileFetching: StateFlow<Boolean> = _isProfileFetching
    // Set by setRefresherStatusTrue and cleared only when fetchProfile finishes, so a refresh must
    // be followed by fetchProfile or the flag stays on.
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing
    private val _isUpdatingProfile = MutableStateFlow(false)
    val isUpdatingProfile: StateFlow<Boolean> = _isUpdatingProfile
    private val _isDeletingAccount = MutableStateFlow(false)
    val isDeletingAccount: StateFlow<Boolean> = _isDeletingAccount

    // The edit sheet's fields
    private val uiState = mutableStateOf(UpdateProfileUiState())
    val updateProfileUiState: State<UpdateProfileUiState> = uiState
    // Each reads one field of uiState, so a picker can observe its own value without reacting to
    // other edits.
    val selectedState: State<String> = derivedStateOf { uiState.value.state }
    val selectedDistrict: State<String> = derivedStateOf { uiState.value.district }
    val selectedPinCode: State<String> = derivedStateOf { uiState.value.pinCode }
    val selectedCity: State<String> = derivedStateOf { uiState.value.city }

    // Null when no profile has loaded, when the last load failed or when the response had no user.
    private fun userId() = _profileResponse.value?.getOrNull()?.user?.id

    fun setRefresherStatusTrue() {
        _isRefreshing.value = true
    }

    fun fetchProfile() {
        _isProfileFetching.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                GetUserProfileUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
            }
            _profileResponse.value = toResult(response.statusCode, response.message, response)
            // Only a non-null availability overwrites the switch; the other edit fields are not
            // filled from the profile.
            response.user?.available?.let { uiState.value = uiState.value.copy(checkedAvailabilityStatus = it) }
            _isProfileFetching.value = false
            // Both flags are cleared together, whichever one started the load.
            _isRefreshing.value = false
        }
    }

    fun onEvent(event: RegistrationUIEvent) {
        val s = uiState.value
        uiState.value = when (event) {
            is RegistrationUIEvent.GenderValueChangeEvent ->
                s.copy(gender = event.gender, genderErrorState = validateGender(event.gender))
            is RegistrationUIEvent.PhoneNoChangeEvent ->
                s.copy(phoneNo = event.phoneNo, phoneNoErrorState = validatePhoneNo(event.phoneNo))
            is RegistrationUIEvent.StateValueChangeEvent ->
                s.copy(state = event.state, stateErrorState = validateState(event.state))
            is RegistrationUIEvent.DistrictValueChangeEvent ->
                s.copy(district = event.district, districtErrorState = validateDistrict(event.district))
            is RegistrationUIEvent.PinCodeValueChangeEvent ->
                s.copy(pinCode = event.pinCode, pinCodeErrorState = validatePinCode(event.pinCode))
            is RegistrationUIEvent.CityValueChangeEvent ->
                s.copy(city = event.city, cityErrorState = validateCity(event.city))
            is RegistrationUIEvent.AvailabilityCheckerValueChangeEvent ->
                s.copy(checkedAvailabilityStatus = event.available)
            else -> s
        }
    }

    // Levels 0 to 3 match the order of the list passed to choosePlace below.
    fun selectState(state: String) = selectPlace(0, state)
    fun selectDistrict(district: String) = selectPlace(1, district)
    fun selectPin(pinCode: String) = selectPlace(2, pinCode)
    fun selectCity(city: String) = selectPlace(3, city)

    // Sets one part of the place; the parts below it are cleared when they no longer fit
    private fun selectPlace(level: Int, value: String) {
        val s = uiState.value
        // Destructures the four strings back in the order state, district, pin code, city.
        val (state, district, pinCode, city) = choosePlace(listOf(s.state, s.district, s.pinCode, s.city), level, value)
        // All four parts are validated again, since choosePlace may have cleared any of them.
        uiState.value = s.copy(
            state = state, district = district, pinCode = pinCode, city = city,
            stateErrorState = validateState(state), districtErrorState = validateDistrict(district),
            pinCodeErrorState = validatePinCode(pinCode), cityErrorState = validateCity(city)
        )
    }

    // The availability switch is not part of this check.
    fun validateWithRulesForUpdate(): Boolean = with(uiState.value) {
        listOf(genderErrorState, phoneNoErrorState, stateErrorState, districtErrorState, pinCodeErrorState, cityErrorState)
            .all { it.status }
    }

    // Saves the availability at once; if the server refuses, the switch goes back
    fun setAvailableToDonate(available: Boolean) {
        // The switch moves before the server replies, so the screen shows the new value at once.
        uiState.value = uiState.value.copy(checkedAvailabilityStatus = available)
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                UpdateProfileUseCase(RetrofitClient.instance)
                    .execute(userId(), preferencesManager.getJwtToken(), UserUpdate(available = available))
            }
            if (response.statusCode == SUCCESS_CODE)
                // On success only the cached user's available flag changes, with no new fetch; if
                // no profile is loaded, the null value stays null.
                _profileResponse.value = _profileResponse.value?.map { it.copy(user = it.user?.copy(available = available)) }
            else
                uiState.value = uiState.value.copy(checkedAvailabilityStatus = !available)
        }
    }

    // Saves the edit sheet's fields (an empty phone stays unchanged); onResult gets ("success", message)
    // or ("failure", message)
    fun updateProfile(onResult: (Pair<String, String>) -> Unit) {
        val s = uiState.value
        // Every field here, not only the phone, is sent as null when it is empty.
        val update = UserUpdate(
            phoneNumber = s.phoneNo.ifEmpty { null }, gender = s.gender.ifEmpty { null },
            state = s.state.ifEmpty { null }, district = s.district.ifEmpty { null },
            pin = s.pinCode.ifEmpty { null }, city = s.city.ifEmpty { null }
        )
        _isUpdatingProfile.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // userId() is read when this block runs, not when updateProfile was called.
                UpdateProfileUseCase(RetrofitClient.instance).execute(userId(), preferencesManager.getJwtToken(), update)
            }
            _isUpdatingProfile.value = false
            onResult(
                if (response.statusCode == SUCCESS_CODE) Pair("success", response.message ?: "Profile updated")
                else Pair("failure", response.message ?: "Profile update failed")
            )
        }
    }

    // The outcome only goes through toResult to the caller; stored data is not cleared here, so
    // the caller decides what follows a deletion.
    fun deleteAccount(onResult: (Result<BackendResponse>) -> Unit) {
        _isDeletingAccount.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                DeleteAccountUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
            }
            _isDeletingAccount.value = false
            onResult(toResult(response.statusCode, response.message, response))
        }
    }

    // Removes the stored token and user data, then calls onDone
    fun logoutUser(onDone: () -> Unit) {
        // Order matters: stored data is cleared before onLoggedOut. In MainViewModel, onLoggedOut
        // builds fresh view models, which then find no stored token.
        preferencesManager.clearUserData()
        onLoggedOut()
        onDone()
    }
}
