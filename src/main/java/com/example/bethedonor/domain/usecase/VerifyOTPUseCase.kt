/*
 * Submits an OTP verification request with the caller's token and returns a BackendResponse for
 * every outcome, using "500" when the body is missing or an exception is thrown.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendOTPResponse
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.VerifyOTPRequest
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class VerifyOTPUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?,verifyOTPRequest: VerifyOTPRequest?):BackendResponse{
        return try {
            val response = userRepository.verifyOTP(token, verifyOTPRequest)
            if (response.isSuccessful) {
                response.body() ?: BackendResponse("500", "Unknown error")
            } else {
                // The error body is read as a BackendOTPResponse, but only its message carries
                // over into the returned BackendResponse, next to the HTTP code as text.
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendOTPResponse::class.java)
                BackendResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            BackendResponse("500", e.message ?: "Unknown error")
        }
    }
}
