package com.example.bethedonor.data.dataModels

// Request body for verifying OTP
data class VerifyOTPRequest(
    val otp: String,
    val otpId: String
)
