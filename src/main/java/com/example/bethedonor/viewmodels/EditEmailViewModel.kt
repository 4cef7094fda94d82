package com.example.bethedonor.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendOTPResponse
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.VerifyOTPRequest
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.SendOTPUseCase
import com.example.bethedonor.domain.usecase.VerifyOTPUseCase
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.ui.utils.validationRules.validateEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// New address -> a code is sent to it -> the code is verified -> the address is changed.
// onEmailChanged runs after a successful change.
class EditEmailViewModel(
    private val preferencesManager: PreferencesManager,
    private val onEmailChanged: () -> Unit = {}
) : ViewModel() {
    private val _newEmail = mutableStateOf("")
    val newEmail: State<String> = _newEmail
    private val _newEmailErrorState = mutableStateOf(ValidationResult())
    val newEmailErrorState: State<ValidationResult> = _newEmailErrorState
    // True once a code was sent: the screen shows the code step
    private val _otpSent = mutableStateOf(false)
    val otpSent: State<Boolean> = _otpSent
    private val inProgress = mutableStateOf(false)
    val requestInProgress: State<Boolean> = inProgress
    private var otpId: String? = null

    // For the address field: stores the address and returns its check
    fun onEmailChange(email: String): ValidationResult {
        _newEmail.value = email
        _newEmailErrorState.value = validateEmail(email)
        return _newEmailErrorState.value
    }

    // Asks the server to send a code to the new address (also used to send it again)
    fun sendOtp(onResult: (BackendOTPResponse) -> Unit) {
        inProgress.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                SendOTPUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken(), _newEmail.value.trim())
            }
            if (response.statusCode == SUCCESS_CODE && response.otpId != null) {
                otpId = response.otpId
                _otpSent.value = true
            }
            inProgress.value = false
            onResult(response)
        }
    }

    // Checks the code the user entered; on success the steps start over
    fun verifyOtp(otp: String, onResult: (BackendResponse) -> Unit) {
        inProgress.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                VerifyOTPUseCase(RetrofitClient.instance)
                    .execute(preferencesManager.getJwtToken(), VerifyOTPRequest(otp.trim(), otpId ?: ""))
            }
            inProgress.value = false
            if (response.statusCode == SUCCESS_CODE) {
                reset()
                onEmailChanged()
            }
            onResult(response)
        }
    }

    // Back to the first step with nothing entered
    fun reset() {
        _newEmail.value = ""
        _newEmailErrorState.value = ValidationResult()
        _otpSent.value = false
        otpId = null
    }
}
