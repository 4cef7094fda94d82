package com.example.bethedonor.data.dataModels

// Reply to a one-time code request; otpId goes back with the code in VerifyOTPRequest
data class BackendOTPResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val otpId: String? = null
)
