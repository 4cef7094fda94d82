/*
 * Reply of getUserProfile; the use case leaves user null on failure.
 */
package com.example.bethedonor.data.dataModels

data class ProfileResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val user: UserProfile? = null
)
