package com.example.bethedonor.data.dataModels

import com.example.bethedonor.viewmodels.RequestHistory

// My own requests
data class RequestHistoryResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val requests: List<RequestHistory>? = null
)
