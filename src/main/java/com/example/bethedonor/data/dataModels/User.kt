package com.example.bethedonor.data.dataModels

// Registration body; phoneNumber carries the country code, e.g. "+919876543210"
data class User(
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val dob: String? = null,
    val gender: String? = null,
    val bloodGroup: String? = null,
    val state: String? = null,
    val district: String? = null,
    val pin: String? = null,
    val city: String? = null,
    val password: String? = null,
    val available: Boolean? = null
)
