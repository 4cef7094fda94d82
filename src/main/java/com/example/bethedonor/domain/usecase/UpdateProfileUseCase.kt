/*
 * Sends a profile update for the given id and token through the repository and reduces success,
 * HTTP error and exception alike to one BackendResponse.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.UserUpdate
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class UpdateProfileUseCase(private val userRepository: UserRepository) {
    suspend fun execute(sectionId: String?,token: String?,userUpdate: UserUpdate?): BackendResponse {

        return try {
            val response = userRepository.updateProfile(sectionId, token, userUpdate)
            if (response.isSuccessful) {
                // An empty success body still yields a response, with only the message set and the
                // status left at its default.
                response.body() ?: BackendResponse(message = "Empty response body")
            } else {
                val errorBody = response.errorBody()?.string() ?: "{}"
                val errorResponse = Gson().fromJson(errorBody, BackendResponse::class.java)
                BackendResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            // Unparseable error JSON also ends here, and the status is left unset.
            BackendResponse(message = e.message ?: "Unknown error")
        }
    }
}
