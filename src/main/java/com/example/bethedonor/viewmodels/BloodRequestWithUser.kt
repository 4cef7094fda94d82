package com.example.bethedonor.viewmodels

import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.dataModels.UserProfile

// A request and the public details of the user who posted it
data class BloodRequestWithUser(
    val bloodRequest: BloodRequest,
    val user: UserProfile? = null
)
