package com.example.bethedonor.ui.main_screens

import android.content.Context
import androidx.compose.runtime.State
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.ui.utils.commons.showToast

/**
 * This code block represents a higher-order function named `RegisterAction` that takes
 * three parameters:
 *   1. `registrationResponse`: A value of type `State<Result<BackendResponse>?>`, representing
 *   the response from the registration request. It holds the result of the registration request,
 *   which can be either a success or a failure.
 *
 *   2. `onRegisterNavigate`: A higher-order function that will be invoked for navigation after the registration is successful.
 *
 *   3. `context`: A value of type `Context`, which is used to show toasts or other UI elements
 *   if necessary.
 *
 * The `RegisterAction` function returns another function as its result. This returned function
 * has no parameters and no return type (indicated by `: () -> Unit`), which represents a
 * function that can be called to execute the code block.
 *
 * Inside the returned function, we first get the current value of `registrationResponse`.
 * If the value is not null:
 *   - We extract the success or failure status from the `result`.
 *   - If the registration is successful, the response has no status code and its message is not
 *     "timeout", we invoke `onRegisterNavigate()` to navigate to the next screen.
 *   - If the registration is successful, we show the response message using the `showToast(context, message)` function.
 *   - If the registration fails, we show an error message using the `showToast(context, message)` function.
 */
fun RegisterAction(
    registrationResponse: State<Result<BackendResponse>?>,
    onRegisterNavigate: () -> Unit,
    context: Context
): () -> Unit = {
    registrationResponse.value?.let {
        val success = it.isSuccess; // Check if the registration is successful
        // Navigation needs a success that also has no status code and no "timeout" message. A
        // success that fails either check still shows its toast but stays on this screen.
        if (success && it.getOrNull()?.statusCode == null && it.getOrNull()?.message != "timeout")
            // Navigation is triggered before the toast, and the toast is shown whether or not
            // navigation happened.
            onRegisterNavigate(); // Navigate to the next screen on success
        if (success)
            // Calling toString() on a null message gives the text "null", so a toast is shown
            // every time the callback runs.
            showToast(context, it.getOrNull()?.message.toString()) // Show response message on successful registration
        else
            showToast(context, it.exceptionOrNull()?.message.toString()) // Show error message on registration failure
    }
}
