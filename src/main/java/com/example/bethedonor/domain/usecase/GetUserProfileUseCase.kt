/*
 * Fetches the profile of the user the token belongs to and returns a ProfileResponse; user is set
 * only when the reply succeeded with a body.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.ProfileResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class GetUserProfileUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?): ProfileResponse {
        return try {
            val response = userRepository.getUserProfile(token)
            if (response.isSuccessful) {
                response.body() ?: ProfileResponse("500", "Unknown error")
            } else {
                // Only the message is taken from the error body; statusCode is the HTTP code as
                // text, so 401 becomes "401".
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                ProfileResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            ProfileResponse("500", e.message ?: "Unknown error")
        }
    }
}
