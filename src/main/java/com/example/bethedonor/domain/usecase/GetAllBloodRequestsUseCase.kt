/*
 * Loads the request feed for the token's user and returns an AllBloodRequestResponse; requests is
 * filled only when the reply succeeded with a body.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.AllBloodRequestResponse
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class GetAllBloodRequestsUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?): AllBloodRequestResponse {
        return try {
            val response = userRepository.getAllBloodRequests(token)
            if (response.isSuccessful) {
                response.body() ?: AllBloodRequestResponse("500", "Unknown error")
            } else {
                // Errors are parsed as a plain BackendResponse because they carry no list; the
                // result keeps the HTTP code and message, with requests null.
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                AllBloodRequestResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            AllBloodRequestResponse("500", e.message ?: "Unknown error")
        }
    }
}
