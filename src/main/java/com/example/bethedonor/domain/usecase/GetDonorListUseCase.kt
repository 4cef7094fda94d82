/*
 * Lists the users who accepted one request and returns a DonorListResponse; its donors list is
 * filled only on a successful reply with a body.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.DonorListResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class GetDonorListUseCase(private val userRepository: UserRepository) {
    suspend fun execute(token: String?, requestId: String?): DonorListResponse {
        return try {
            // A null requestId makes Retrofit throw while building the path; the catch below turns
            // that into "500" with Retrofit's message.
            val response = userRepository.getDonorList(token, requestId)
            if (response.isSuccessful) {
                response.body() ?: DonorListResponse("500", "Unknown error")
            } else {
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                DonorListResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            DonorListResponse("500", e.message ?: "Unknown error")
        }
    }
}
