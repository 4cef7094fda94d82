/*
 * Loads the token user's own requests as a RequestHistoryResponse. HTTP errors keep their code and
 * the backend message, and thrown exceptions become "500".
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.RequestHistoryResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class GetRequestHistoryUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?): RequestHistoryResponse {
        return try {
            val response = userRepository.getRequestHistory(token)
            if (response.isSuccessful) {
                response.body() ?: RequestHistoryResponse("500", "Unknown error")
            } else {
                // The error body has no requests, so it is read as BackendResponse: a 401 with
                // {"message":"Token expired"} gives ("401", "Token expired") with requests null.
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                RequestHistoryResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            RequestHistoryResponse("500", e.message ?: "Unknown error")
        }
    }
}
