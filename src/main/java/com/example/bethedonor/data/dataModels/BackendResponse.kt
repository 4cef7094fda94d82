package com.example.bethedonor.data.dataModels

// Plain reply of the backend: statusCode is "200" on success, message is shown to the user
data class BackendResponse(
    val statusCode: String? = null,
    val message: String? = null
)
