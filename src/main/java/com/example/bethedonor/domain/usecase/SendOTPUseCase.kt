/*
 * Asks the backend to mail a one-time code to the given address and returns a BackendOTPResponse;
 * otpId is present only on a successful reply with a body.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendOTPResponse
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class SendOTPUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?, email: String?): BackendOTPResponse {
        return try {
            val response = userRepository.sendOTP(token, email)
            if (response.isSuccessful) {
                response.body() ?: BackendOTPResponse("500", "Unknown error")
            } else {
                // Failures leave otpId null, so there is nothing to send back with a code.
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                BackendOTPResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            BackendOTPResponse("500", e.message ?: "Unknown error")
        }
    }
}
