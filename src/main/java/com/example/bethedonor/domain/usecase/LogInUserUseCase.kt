/*
 * Logs a user in through the repository and always returns a LogInResponse instead of throwing. A
 * successful body is parsed whole, an error body contributes only its message, and an exception's
 * message is wrapped as-is.
 */
package com.example.bethedonor.domain.usecase

import com.example.bethedonor.data.dataModels.LogInResponse
import com.example.bethedonor.domain.repository.UserRepository
import com.google.gson.Gson

class LogInUserUseCase(private val userRepository: UserRepository) {
    suspend fun execute(email: String?,password: String?): LogInResponse {
        return try {
            val response = userRepository.loginUser(email,password)
            if (response.isSuccessful) {
                Gson().fromJson(response.body()?.charStream(), LogInResponse::class.java)
            } else {
                val errorResponse = Gson().fromJson(response.errorBody()?.string() ?: "{}", LogInResponse::class.java)
                LogInResponse(statusCode = response.code().toString(), message = errorResponse.message)
            }
        } catch (e: Exception) {
            // Here statusCode keeps its default, since no HTTP code exists.
            LogInResponse(message = e.message ?: "Unknown error")
        }
    }

}
