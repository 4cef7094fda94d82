/*
 * Keeps the forgot-password form's address with its validation result and asks the server for a
 * reset link. onEvent replaces the whole ui state on each address change. forgetPassword runs the
 * network call off the main thread, sets requestInProgress around it and hands the server's answer
 * to the caller.
 */
package com.example.bethedonor.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.domain.usecase.ForgotPasswordUseCase
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.ForgotPasswordUiState
import com.example.bethedonor.ui.utils.validationRules.validateEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordViewModel : ViewModel() {
    private val uiState = mutableStateOf(ForgotPasswordUiState())
    val forgotPasswordUiState: State<ForgotPasswordUiState> = uiState

    private val inProgress = mutableStateOf(false)
    val requestInProgress: State<Boolean> = inProgress

    // Takes EmailValueChangeEvent
    fun onEvent(event: RegistrationUIEvent) {
        if (event is RegistrationUIEvent.EmailValueChangeEvent)
            // A new ForgotPasswordUiState replaces the old one, so nothing else in it survives an
            // address change; any other event kind leaves the state as it is.
            uiState.value = ForgotPasswordUiState(event.emailId, validateEmail(event.emailId))
    }

    // Asks the server to send a reset link; onResult gets its answer (statusCode "200" on success)
    fun forgetPassword(email: String, onResult: (BackendResponse) -> Unit) {
        inProgress.value = true
        viewModelScope.launch {
            // The address is trimmed only here, so validation sees it exactly as typed.
            val response = withContext(Dispatchers.IO) { ForgotPasswordUseCase(RetrofitClient.instance).execute(email.trim()) }
            // Cleared before onResult, so the caller already sees the request as finished.
            inProgress.value = false
            onResult(response)
        }
    }
}
