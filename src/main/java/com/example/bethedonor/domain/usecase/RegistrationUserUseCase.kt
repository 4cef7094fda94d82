/*
 * Registers a user through the repository and turns every outcome into a BackendResponse, so
 * callers get no exception from this call.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.User
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class RegistrationUserUseCase(private val userRepository: UserRepository) {

    suspend fun execute(user: User?): BackendResponse {
        return try {
            val response = userRepository.registerUser(user)
            if (response.isSuccessful) {
                Gson().fromJson(response.body()?.charStream(), BackendResponse::class.java)
            } else {
                // Only the message is kept from the error body and is paired with the HTTP code as
                // text, so 409 becomes "409". An error body that is not valid JSON makes Gson
                // throw into the catch below.
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", BackendResponse::class.java)
                BackendResponse(response.code().toString(), errorResponse.message)
            }
        } catch (e: Exception) {
            BackendResponse(message = e.message ?: "Unknown error")
        }
    }
}
