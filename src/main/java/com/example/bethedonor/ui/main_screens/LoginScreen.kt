/*
 * Builds the login form. The email and password fields send each change to the login view model as
 * a registration UI event and return the matching error state. The login button is enabled only
 * while the view model's login rules pass and no request is running. Pressing it calls login,
 * shows the returned message as a toast and navigates home only on success. While the request
 * runs, a progress indicator is drawn over the form, and the register link hands off to the
 * caller's navigation.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Password
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.ButtonComponent
import com.example.bethedonor.ui.components.EditText
import com.example.bethedonor.ui.components.ForgotPassword
import com.example.bethedonor.ui.components.GreetingText
import com.example.bethedonor.ui.components.PasswordFiled
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.SimpleTextWithSpan
import com.example.bethedonor.ui.components.SubGreetText
import com.example.bethedonor.ui.utils.commons.linearGradientBrush
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.LoginViewModel

@Composable
fun LoginScreen(
    navigateToHome: () -> Unit,
    navigateToRegister: () -> Unit,
    loginViewModel: LoginViewModel = viewModel()
) {
    val context = LocalContext.current
    // This keeps the state object rather than its value, so each field lambda below reads
    // state.value when it runs. It runs after its onEvent call, so it returns the error state as
    // it stands then, not as it was at composition.
    val state = loginViewModel.loginUiState
    Box(
        modifier = Modifier.fillMaxSize().background(linearGradientBrush()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(20.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GreetingText()
            SubGreetText(greetText = stringResource(R.string.title_activity_before_log_in))
            EditText(
                label = stringResource(R.string.label_emailId),
                labelIcon = Icons.Filled.Email,
                onFiledValueChanged = {
                    loginViewModel.onEvent(RegistrationUIEvent.EmailValueChangeEvent(it))
                    state.value.emailIdErrorState
                }
            )
            PasswordFiled(
                label = stringResource(R.string.label_password),
                labelIcon = Icons.Filled.Password,
                isConfirmPasswordField = true,
                onFiledValueChanged = {
                    loginViewModel.onEvent(RegistrationUIEvent.PasswordValueChangeEvent(it))
                    state.value.passwordErrorState
                }
            )
            // The forgot-password component's string is only shown as a toast. No request is made
            // here.
            ForgotPassword { showToast(context, it) }
            ButtonComponent(
                buttonText = stringResource(R.string.button_login),
                onButtonClick = {
                    loginViewModel.login(context) { success, message ->
                        showToast(context, message)
                        if (success) navigateToHome()
                    }
                },
                isEnable = loginViewModel.validateWithRulesForLogin() && !loginViewModel.requestInProgress.value
            )
            SimpleTextWithSpan(
                startingText = stringResource(R.string.don_t_have_account) + " ",
                spanText = stringResource(R.string.button_register),
                onSpanClick = navigateToRegister
            )
        }
    }
    // This sits after the Box, so while a request is running the indicator is drawn over the whole
    // form.
    if (loginViewModel.requestInProgress.value)
        ProgressIndicatorComponent(progressText = stringResource(R.string.login_indicator))
}
