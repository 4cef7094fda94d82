package com.example.bethedonor.data.api

import com.example.bethedonor.domain.repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The backend's base URL is the system property "backend.url", by default the stand-in on this
// machine. The service is built again when the property changes.
object RetrofitClient {
    private var baseUrl: String? = null
    private var service: UserRepository? = null

    val instance: UserRepository
        @Synchronized get() {
            val url = System.getProperty("backend.url") ?: "http://localhost:8080/"
            if (url != baseUrl || service == null) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UserRepository::class.java)
                baseUrl = url
            }
            return service!!
        }
}
