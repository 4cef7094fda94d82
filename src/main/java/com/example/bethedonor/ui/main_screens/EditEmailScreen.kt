package com.example.bethedonor.ui.main_screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.ButtonComponent
import com.example.bethedonor.ui.components.EditText
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.theme.Gray1
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.commons.linearGradientBrush
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.viewmodels.EditEmailViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

@Composable
fun EditEmailScreen(
    editEmailViewModel: EditEmailViewModel,
    sharedViewModel: SharedViewModel,
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    var otp by remember { mutableStateOf("") }
    val otpSent = editEmailViewModel.otpSent.value
    val inProgress = editEmailViewModel.requestInProgress.value
    val leave = {
        editEmailViewModel.reset()
        onNavigateBack()
    }
    val sendOtp = { editEmailViewModel.sendOtp { it.message?.let { m -> showToast(context, m) } } }
    BackHandler(onBack = leave)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(linearGradientBrush())
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(onClick = leave, modifier = Modifier.align(Alignment.Start)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back), tint = Color.White)
        }
        Text(text = stringResource(R.string.edit_email_title), color = Color.White, style = MaterialTheme.typography.headlineSmall)
        if (!otpSent) {
            Text(text = stringResource(R.string.agree_to_receive_code), color = Color.Gray)
            EditText(
                label = stringResource(R.string.label_emailId),
                labelIcon = Icons.Filled.Email,
                onFiledValueChanged = editEmailViewModel::onEmailChange,
                value = editEmailViewModel.newEmail.value
            )
            ButtonComponent(
                stringResource(R.string.button_next), sendOtp,
                isEnable = editEmailViewModel.newEmailErrorState.value.status && !inProgress
            )
        } else {
            Image(painterResource(R.drawable.ic_otp), stringResource(R.string.otp_custom_image_desc), Modifier.size(120.dp))
            Text(text = stringResource(R.string._verification), color = Color.White, style = MaterialTheme.typography.titleLarge)
            Text(text = stringResource(R.string.email_verification_message), color = Color.Gray)
            Text(text = editEmailViewModel.newEmail.value, color = teal)
            val digitDescription = stringResource(R.string.otp_digit_field)
            BasicTextField(
                value = otp,
                onValueChange = { if (it.length <= 6 && it.all(Char::isDigit)) otp = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.semantics { contentDescription = digitDescription },
                decorationBox = {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        repeat(6) { i ->
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .border(1.dp, if (i == otp.length) teal else Gray1, RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = otp.getOrNull(i)?.toString() ?: "", color = Color.White, fontSize = 20.sp)
                            }
                        }
                    }
                }
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.don_t_receive_otp), color = Color.Gray)
                TextButton(onClick = sendOtp, enabled = !inProgress) {
                    Text(text = stringResource(R.string.resend_otp), color = teal)
                }
            }
            ButtonComponent(
                stringResource(R.string.verify_and_proceed),
                {
                    editEmailViewModel.verifyOtp(otp) {
                        it.message?.let { m -> showToast(context, m) }
                        if (it.statusCode == context.getString(R.string.status_code_success)) onNavigateBack()
                    }
                },
                isEnable = otp.length == 6 && !inProgress
            )
        }
    }
    if (inProgress)
        ProgressIndicatorComponent(stringResource(if (otpSent) R.string.verifying_indicator else R.string.sending_indicator))
}
