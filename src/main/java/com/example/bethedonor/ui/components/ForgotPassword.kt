/*
 * Shows a right-aligned "Forgot Password?" text that opens a recovery dialog when tapped. The
 * dialog's onDone sets recheck and, only when the view model's email error status is true, calls
 * forgetPassword with the stored email. Its callback reports a fixed success message for status
 * "200" or the returned message otherwise, then closes the dialog. Both flags live in remembered
 * state so they survive recomposition.
 */
package com.example.bethedonor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.viewmodels.ForgotPasswordViewModel

@Composable
fun ForgotPassword(
    viewModel: ForgotPasswordViewModel = viewModel(),
    onResetProcessResult: (result: String) -> Unit
){
    val context = LocalContext.current
    // The dialog is composed only while this is true; onDismiss stores whatever value the dialog
    // passes.
    val showDialog = remember { mutableStateOf(false) }
    val recheck = remember { mutableStateOf(false) }
    val style = TextStyle(
        color = teal,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
    Text(
        text = "Forgot Password?",
        modifier = Modifier
            .fillMaxWidth()
            .clickable { showDialog.value = true },
        style = style,
        textAlign = TextAlign.Right
    )
    if (showDialog.value) {
        ForgotPasswordRecoveryDialog(
            onDismiss = { showDialog.value = it },
            viewModel = viewModel,
            onDone = {
                recheck.value = true
                if (viewModel.forgotPasswordUiState.value.emailIdErrorState.status)
                    viewModel.forgetPassword(viewModel.forgotPasswordUiState.value.emailId) {
                        // Only the exact string "200" counts as success.
                        if (it.statusCode == "200") {
                            onResetProcessResult("Password reset link sent to your email")
                        }
                        else {
                            onResetProcessResult(it.message.toString())
                        }
                        // The dialog closes only here, so when the email check fails it stays
                        // open.
                        showDialog.value = false
                    }
            },
            recheck = recheck
        )
    }
}
