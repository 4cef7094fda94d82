/*
 * Asks the backend to send a reset message to an email address. No token is needed, and the result
 * comes back as a BackendResponse rather than an exception.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class ForgotPasswordUseCase(private val userRepository: UserRepository) {
    suspend fun execute(email: String?): BackendResponse {
        return try {
            val response = userRepository.forgotPassword(email)
            if (response.isSuccessful) {
                response.body() ?: BackendResponse("500", "Unknown error")
            } else {
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                BackendResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            // Thrown failures, such as having no connection, become "500" with the exception's
            // text, or "Unknown error" when it has none.
            BackendResponse("500", e.message ?: "Unknown error")
        }
    }
}
