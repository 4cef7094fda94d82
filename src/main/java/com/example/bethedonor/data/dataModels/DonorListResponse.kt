package com.example.bethedonor.data.dataModels

// The users who accepted a request
data class DonorListResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val donors: List<UserProfile>? = null
)
