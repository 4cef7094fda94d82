package com.example.bethedonor.data.dataModels

// A user as the backend shows it. For other users (requesters, donors) only the public details
// are filled; acceptedRequests (ids of the requests this user accepted) only in one's own profile.
data class UserProfile(
    val id: String? = null,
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
    val available: Boolean? = null,
    val acceptedRequests: List<String>? = null
)
