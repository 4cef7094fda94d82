/*
 * Reply with status, message and an optional token, each nullable.
 */
package com.example.bethedonor.data.dataModels

data class LogInResponse(
    val statusCode: String? = null,
    val message: String? = null,
    val token: String? = null
)
