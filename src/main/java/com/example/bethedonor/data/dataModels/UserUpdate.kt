package com.example.bethedonor.data.dataModels

// Profile update body; null fields are left unchanged
data class UserUpdate(
    val phoneNumber: String? = null,
    val gender: String? = null,
    val state: String? = null,
    val district: String? = null,
    val pin: String? = null,
    val city: String? = null,
    val available: Boolean? = null
)
