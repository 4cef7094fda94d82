/*
 * Backs the sign-up form. Each edit arrives as a RegistrationUIEvent, updates one field by copying
 * the state and stores that field's validation result beside it. Place fields can also be set
 * through selectState to selectCity, which keep the four levels consistent through choosePlace.
 * validateWithRulesForRegister decides whether the form may be sent. registerUser builds the User,
 * posts it off the main thread and publishes the answer in registrationResponse. The availability
 * switch decides which donor fields are checked and sent.
 */
package com.example.bethedonor.viewmodels

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.User
import com.example.bethedonor.domain.usecase.RegistrationUserUseCase
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.RegistrationUiState
import com.example.bethedonor.ui.utils.validationRules.validateBloodGroup
import com.example.bethedonor.ui.utils.validationRules.validateCity
import com.example.bethedonor.ui.utils.validationRules.validateConfirmPassword
import com.example.bethedonor.ui.utils.validationRules.validateDateOfBirth
import com.example.bethedonor.ui.utils.validationRules.validateDistrict
import com.example.bethedonor.ui.utils.validationRules.validateEmail
import com.example.bethedonor.ui.utils.validationRules.validateGender
import com.example.bethedonor.ui.utils.validationRules.validateName
import com.example.bethedonor.ui.utils.validationRules.validatePassword
import com.example.bethedonor.ui.utils.validationRules.validatePhoneNo
import com.example.bethedonor.ui.utils.validationRules.validatePinCode
import com.example.bethedonor.ui.utils.validationRules.validateState
import com.example.bethedonor.utils.choosePlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegistrationViewModel : ViewModel() {
    private val uiState = mutableStateOf(RegistrationUiState())
    val registrationUIState: State<RegistrationUiState> = uiState

    /**
     * Each derived value updates only when its own field changes, so a picker or switch can
     * observe it alone.
     */
    val selectedState: State<String> = derivedStateOf { uiState.value.state }
    val selectedDistrict: State<String> = derivedStateOf { uiState.value.district }
    val selectedPinCode: State<String> = derivedStateOf { uiState.value.pinCode }
    val selectedCity: State<String> = derivedStateOf { uiState.value.city }
    val availableToDonate: State<Boolean> = derivedStateOf { uiState.value.checkedAvailabilityStatus }

    private val inProgress = mutableStateOf(false)
    val requestInProgress: State<Boolean> = inProgress

    /**
     * Set only by registerUser, and always to a success Result; the server's status is inside the
     * response.
     */
    private val response = MutableLiveData<Result<BackendResponse>>()
    val registrationResponse: LiveData<Result<BackendResponse>> = response

    fun onEvent(event: RegistrationUIEvent) {
        val s = uiState.value
        // Password and confirmation are checked against each other from both sides. Changing the
        // password checks the existing confirmation again, and changing the confirmation compares
        // it with the current password. The match is judged again whichever of the two changes
        // last.
        uiState.value = when (event) {
            is RegistrationUIEvent.NameValueChangeEvent ->
                s.copy(name = event.name, nameErrorState = validateName(event.name))
            is RegistrationUIEvent.EmailValueChangeEvent ->
                s.copy(emailId = event.emailId, emailIdErrorState = validateEmail(event.emailId))
            is RegistrationUIEvent.PhoneNoChangeEvent ->
                s.copy(phoneNo = event.phoneNo, phoneNoErrorState = validatePhoneNo(event.phoneNo))
            is RegistrationUIEvent.DateValueChangeEvent ->
                s.copy(dateOfBirth = event.date, ageErrorState = validateDateOfBirth(event.date))
            is RegistrationUIEvent.GenderValueChangeEvent ->
                s.copy(gender = event.gender, genderErrorState = validateGender(event.gender))
            is RegistrationUIEvent.BloodGroupValueChangeEvent ->
                s.copy(bloodGroup = event.bloodGroup, bloodGroupErrorState = validateBloodGroup(event.bloodGroup))
            is RegistrationUIEvent.StateValueChangeEvent ->
                s.copy(state = event.state, stateErrorState = validateState(event.state))
            is RegistrationUIEvent.DistrictValueChangeEvent ->
                s.copy(district = event.district, districtErrorState = validateDistrict(event.district))
            is RegistrationUIEvent.PinCodeValueChangeEvent ->
                s.copy(pinCode = event.pinCode, pinCodeErrorState = validatePinCode(event.pinCode))
            is RegistrationUIEvent.CityValueChangeEvent ->
                s.copy(city = event.city, cityErrorState = validateCity(event.city))
            is RegistrationUIEvent.PasswordValueChangeEvent -> s.copy(
                password = event.password,
                passwordErrorState = validatePassword(event.password),
                confirmPasswordState = validateConfirmPassword(event.password, s.confirmPassword)
            )
            is RegistrationUIEvent.ConfirmPasswordValueChangeEvent -> s.copy(
                confirmPassword = event.confirmPassword,
                confirmPasswordState = validateConfirmPassword(s.password, event.confirmPassword)
            )
            is RegistrationUIEvent.AvailabilityCheckerValueChangeEvent ->
                s.copy(checkedAvailabilityStatus = event.available)
            else -> s
        }
    }

    fun printState() {
        // Both passwords are replaced by "*" only in the logged copy; the stored state keeps them.
        Log.d("RegistrationViewModel", uiState.value.copy(password = "*", confirmPassword = "*").toString())
    }

    /**
     * Levels 0 to 3 match the order of the list passed to choosePlace below.
     */
    fun selectState(state: String) = selectPlace(0, state)
    fun selectDistrict(district: String) = selectPlace(1, district)
    fun selectPin(pinCode: String) = selectPlace(2, pinCode)
    fun selectCity(city: String) = selectPlace(3, city)

    // Sets one part of the place; the parts below it are cleared when they no longer fit
    private fun selectPlace(level: Int, value: String) {
        val s = uiState.value
        // choosePlace may clear the levels below the one set; the four results come back in the
        // order state, district, pin code, city.
        val (state, district, pinCode, city) = choosePlace(listOf(s.state, s.district, s.pinCode, s.city), level, value)
        // All four parts are validated again, since any of them may have changed or been cleared.
        uiState.value = s.copy(
            state = state, district = district, pinCode = pinCode, city = city,
            stateErrorState = validateState(state), districtErrorState = validateDistrict(district),
            pinCodeErrorState = validatePinCode(pinCode), cityErrorState = validateCity(city)
        )
    }

    /**
     * Same flag as the AvailabilityCheckerValueChangeEvent branch; it also decides which fields
     * validation checks and registerUser sends.
     */
    fun setAvailableToDonate(available: Boolean) {
        uiState.value = uiState.value.copy(checkedAvailabilityStatus = available)
    }

    // The donor fields (date of birth, gender, blood group, place) count only while available to donate
    fun validateWithRulesForRegister(): Boolean = with(uiState.value) {
        // Always checked, whatever the availability switch says.
        val required = listOf(nameErrorState, emailIdErrorState, phoneNoErrorState, passwordErrorState, confirmPasswordState)
        // Example: with availability off, an invalid blood group or an empty city does not block
        // sending.
        val donor = listOf(ageErrorState, genderErrorState, bloodGroupErrorState, stateErrorState, districtErrorState, pinCodeErrorState, cityErrorState)
        (required + if (checkedAvailabilityStatus) donor else emptyList()).all { it.status }
    }

    // Sends the form; registrationResponse is set (on the main thread) before onDone runs
    fun registerUser(onDone: () -> Unit) {
        // The form is read once, so later typing does not change the request being sent.
        val s = uiState.value
        val donor = s.checkedAvailabilityStatus
        // With availability off, takeIf turns every donor field into null. Only the name and email
        // are trimmed; the phone and password go as typed.
        val user = User(
            name = s.name.trim(), email = s.emailId.trim(), phoneNumber = s.phoneNo,
            dob = s.dateOfBirth.takeIf { donor }, gender = s.gender.takeIf { donor },
            bloodGroup = s.bloodGroup.takeIf { donor }, state = s.state.takeIf { donor },
            district = s.district.takeIf { donor }, pin = s.pinCode.takeIf { donor },
            city = s.city.takeIf { donor }, password = s.password, available = donor
        )
        inProgress.value = true
        viewModelScope.launch {
            // The answer is wrapped as success whatever its status.
            val result = withContext(Dispatchers.IO) { RegistrationUserUseCase(RetrofitClient.instance).execute(user) }
            // value is set directly because viewModelScope resumes on the main thread after
            // withContext.
            response.value = Result.success(result)
            inProgress.value = false
            // Runs after the response is stored and the busy flag is cleared, so onDone can read
            // both.
            onDone()
        }
    }
}
