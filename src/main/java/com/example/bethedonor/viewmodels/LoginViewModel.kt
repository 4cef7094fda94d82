/*
 * Keeps the login form's email and password with their validation results, and logs the user in.
 * onEvent updates one field at a time by copying the state. validateWithRulesForLogin checks both
 * stored results. login sends the trimmed address and the password off the main thread, stores the
 * returned token and then reports back.
 */
package com.example.bethedonor.viewmodels

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.LogInUserUseCase
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.ui.utils.uistate.LoginUiState
import com.example.bethedonor.ui.utils.validationRules.ValidationResult
import com.example.bethedonor.ui.utils.validationRules.validateEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {
    private val uiState = mutableStateOf(LoginUiState())
    val loginUiState: State<LoginUiState> = uiState

    private val inProgress = mutableStateOf(false)
    val requestInProgress: State<Boolean> = inProgress

    // Takes EmailValueChangeEvent and PasswordValueChangeEvent
    fun onEvent(event: RegistrationUIEvent) {
        val s = uiState.value
        uiState.value = when (event) {
            is RegistrationUIEvent.EmailValueChangeEvent ->
                s.copy(emailId = event.emailId, emailIdErrorState = validateEmail(event.emailId))
            is RegistrationUIEvent.PasswordValueChangeEvent -> s.copy(
                password = event.password,
                passwordErrorState = ValidationResult(event.password.isNotEmpty(), "Enter your password")
            )
            else -> s
        }
    }

    /**
     * Reads the stored results, so a field the user never edited counts with its initial
     * ValidationResult.
     */
    fun validateWithRulesForLogin(): Boolean =
        uiState.value.emailIdErrorState.status && uiState.value.passwordErrorState.status

    // Logs in; on success the token is stored. onResult gets (success, the server's message).
    fun login(context: Context, onResult: (Boolean, String) -> Unit) {
        // Built from the given context on each call.
        val preferencesManager = PreferencesManager(context)
        // Captured before the coroutine, so the request uses the form as it was when login was
        // called, even if the user keeps typing.
        val s = uiState.value
        inProgress.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                LogInUserUseCase(RetrofitClient.instance).execute(s.emailId.trim(), s.password)
            }
            // Success is judged only by a non-empty token, not by a status code. Example: a null
            // token with message "Invalid password" gives (false, "Invalid password").
            val success = !response.token.isNullOrEmpty()
            if (success) preferencesManager.setJwtToken(response.token)
            inProgress.value = false
            // The server's message comes first; the fallback text depends on success.
            onResult(success, response.message ?: if (success) "Logged in" else "Login failed")
        }
    }
}
