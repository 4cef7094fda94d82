package com.example.bethedonor.viewmodels

// The backend's status code for success (R.string.status_code_success)
internal const val SUCCESS_CODE = "200"

// A success holding value when the backend answered statusCode "200", else a failure with its message
internal fun <T> toResult(statusCode: String?, message: String?, value: T): Result<T> =
    if (statusCode == SUCCESS_CODE) Result.success(value)
    else Result.failure(Exception(message ?: "Something went wrong"))
