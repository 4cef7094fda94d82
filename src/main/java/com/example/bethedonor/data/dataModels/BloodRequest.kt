package com.example.bethedonor.data.dataModels

// A blood request. id, userId (the requester) and donors (ids of the users who accepted it) are
// set by the backend; a new request sends only the other fields.
data class BloodRequest(
    val id: String? = null,
    val userId: String? = null,
    val donationCenter: String? = null,
    val state: String? = null,
    val district: String? = null,
    val pin: String? = null,
    val city: String? = null,
    val bloodUnit: String? = null,
    val bloodGroup: String? = null,
    val deadline: String? = null,
    val donors: List<String>? = null
)
