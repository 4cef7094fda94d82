/*
 * Asks the repository to toggle a request's status with the caller's token and maps the result to
 * a BackendResponse without throwing.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class ToggleRequestStatusUseCase (private val userRepository: UserRepository){
    suspend fun execute(token: String?,requestId: String?): BackendResponse {
        return try {
            val response = userRepository.toggleRequestStatus(token, requestId)
            if (response.isSuccessful) {
                // The body already arrives as a BackendResponse, so nothing is parsed by hand, and
                // an empty body is reported as "500".
                response.body() ?: BackendResponse("500", "Unknown error")
            } else {
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                BackendResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            BackendResponse("500", e.message ?: "Unknown error")
        }
    }

}
