package com.example.bethedonor.data.dataModels

import com.example.bethedonor.viewmodels.BloodRequestWithUser

// Requests with their requester: all open requests of other users, or the requests I accepted
data class AllBloodRequestResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val requests: List<BloodRequestWithUser>? = null
)
