package com.example.bethedonor.ui.main_screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.viewmodels.RegistrationViewModel

/**
 * validateWithRulesForRegister is called twice on each click, once for the log and once for the
 * branch, so both calls must give the same answer. The response state is read when
 * RegisterAction's callback runs, not at click time.
 */
fun RegisterClickHandler(
    registrationViewModel: RegistrationViewModel,
    context: Context,
    registrationResponse: State<Result<BackendResponse>?>,
    onRegisterNavigate: () -> Unit
) : () -> Unit = {
    /**
     * This code block represents a higher-order function named `RegisterClickHandler` that takes four parameters:
     *   1. `registrationViewModel`: An instance of `RegistrationViewModel` which is responsible for handling
     *   the registration functionality. This ViewModel contains the logic for validating user input
     *   and performing the registration process.
     *
     *   2. `context`: A value of type `Context`, which is used to show toasts or other UI elements
     *   if necessary.
     *
     *   3. `registrationResponse`: A value of type `State<Result<BackendResponse>?>`, representing
     *   the response from the registration request. It holds the result of the registration request,
     *   which can be either a success or a failure.
     *
     *   4. `onRegisterNavigate`: A higher-order function that will be invoked for navigation after the registration is successful.
     *
     * The `RegisterClickHandler` function returns another function as its result. This returned function
     * has no parameters and no return type (indicated by `: () -> Unit`), which represents a
     * function that can be called to execute the code block.
     *
     * Inside the returned function, we first log the result of the `validateWithRulesForRegister()` method,
     * which checks if all required fields are filled.
     *
     * Next, we check if the data is valid using the `registrationViewModel.validateWithRulesForRegister()`
     * method. If the data is valid, we proceed with the registration process by calling
     * `registrationViewModel.registerUser()` and passing in the `RegisterAction()` function defined earlier.
     *
     * If the data is not valid, we show a toast message using the `showToast(context, message)` function
     * to inform the user that all required fields need to be filled out.
     */
    Log.d("validity","${registrationViewModel.validateWithRulesForRegister()}")
    if (registrationViewModel.validateWithRulesForRegister()) // Validate the data before registration
        registrationViewModel.registerUser(
            RegisterAction(registrationResponse,
                onRegisterNavigate,
                context)
        )
    else
        showToast(context, "Fill all the required fields!");
}
