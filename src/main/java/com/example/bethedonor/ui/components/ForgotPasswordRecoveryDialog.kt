/*
 * Reset-password dialog whose EditText forwards each change to ForgotPasswordViewModel as an email
 * event, then shows the error state the view model holds. While requestInProgress is true, a
 * spinner replaces Done, so Done cannot be pressed again during a request.
 */
package com.example.bethedonor.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.uievent.RegistrationUIEvent
import com.example.bethedonor.viewmodels.ForgotPasswordViewModel

// Asks the email address a reset link goes to; Done is handled by the caller (onDone)
@Composable
fun ForgotPasswordRecoveryDialog(
    onDismiss: (Boolean) -> Unit,
    viewModel: ForgotPasswordViewModel,
    onDone: () -> Unit,
    recheck: MutableState<Boolean>
) {
    // onEvent runs before the error state is read, so EditText gets the state as it stands after
    // the new email is handed over. An outside tap and Cancel both call onDismiss(false).
    // recheck.value is read during composition, so changing it recomposes the dialog and passes
    // the new value to EditText.
    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        title = { Text(text = "Reset password") },
        text = {
            EditText(
                label = "Email-id",
                labelIcon = Icons.Filled.Email,
                onFiledValueChanged = {
                    viewModel.onEvent(RegistrationUIEvent.EmailValueChangeEvent(it))
                    viewModel.forgotPasswordUiState.value.emailIdErrorState
                },
                recheckFiled = recheck.value
            )
        },
        confirmButton = {
            if (viewModel.requestInProgress.value) CircularProgressIndicator(color = teal)
            else TextButton(onClick = onDone) { Text(text = "Done") }
        },
        dismissButton = { TextButton(onClick = { onDismiss(false) }) { Text(text = "Cancel") } },
        // EditText writes white, so the dialog is dark
        containerColor = fadeBlue11,
        titleContentColor = Color.White
    )
}
