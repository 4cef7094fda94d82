/*
 * Declares each backend endpoint as a suspend Retrofit call that returns the whole Response, so an
 * HTTP error arrives as a value to inspect through isSuccessful and errorBody, and only network or
 * request-building failures throw. Login and registration return a raw ResponseBody for the caller
 * to parse; every other call has its body converted by Gson into a data model. RetrofitClient
 * builds the implementation against the configured base URL.
 */
package com.example.bethedonor.domain.repository

import com.example.bethedonor.data.dataModels.AllBloodRequestResponse
import com.example.bethedonor.data.dataModels.BackendOTPResponse
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.dataModels.DonorListResponse
import com.example.bethedonor.data.dataModels.ProfileResponse
import com.example.bethedonor.data.dataModels.RequestHistoryResponse
import com.example.bethedonor.data.dataModels.User
import com.example.bethedonor.data.dataModels.UserUpdate
import com.example.bethedonor.data.dataModels.VerifyOTPRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

// The backend's API (Retrofit service). token is the one login returned, sent as the
// Authorization header as it is.
interface UserRepository {
    /**
     * Sent as a form body, not JSON; Retrofit leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun loginUser(@Field("email") email: String?, @Field("password") password: String?): Response<ResponseBody>

    /**
     * The User is serialized by the default Gson, which drops null fields, so only filled-in
     * fields are sent.
     */
    @POST("register")
    suspend fun registerUser(@Body user: User?): Response<ResponseBody>

    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun forgotPassword(@Field("email") email: String?): Response<BackendResponse>

    @GET("user")
    suspend fun getUserProfile(@Header("Authorization") token: String?): Response<ProfileResponse>

    /**
     * sectionId fills the {id} path segment; a null id makes Retrofit throw while building the
     * request.
     */
    @PUT("user/{id}")
    suspend fun updateProfile(@Path("id") sectionId: String?, @Header("Authorization") token: String?, @Body userUpdate: UserUpdate?): Response<BackendResponse>

    @DELETE("user")
    suspend fun deleteAccount(@Header("Authorization") token: String?): Response<BackendResponse>

    /**
     * First half of the email check; verifyOTP can only follow it, because it needs the otpId from
     * this reply.
     */
    @FormUrlEncoded
    @POST("user/email/otp")
    suspend fun sendOTP(@Header("Authorization") token: String?, @Field("email") email: String?): Response<BackendOTPResponse>

    @POST("user/email/verify")
    suspend fun verifyOTP(@Header("Authorization") token: String?, @Body verifyOTPRequest: VerifyOTPRequest?): Response<BackendResponse>

    @GET("requests")
    suspend fun getAllBloodRequests(@Header("Authorization") token: String?): Response<AllBloodRequestResponse>

    @POST("requests")
    suspend fun createBloodRequest(@Header("Authorization") token: String?, @Body bloodRequest: BloodRequest?): Response<BackendResponse>

    @GET("requests/mine")
    suspend fun getRequestHistory(@Header("Authorization") token: String?): Response<RequestHistoryResponse>

    @GET("requests/accepted")
    suspend fun getDonationHistory(@Header("Authorization") token: String?): Response<AllBloodRequestResponse>

    /**
     * Flips the request's state on the backend; the reply has only status and message, not the new
     * state.
     */
    @PUT("requests/{id}/toggle")
    suspend fun toggleRequestStatus(@Header("Authorization") token: String?, @Path("id") requestId: String?): Response<BackendResponse>

    @GET("requests/{id}/donors")
    suspend fun getDonorList(@Header("Authorization") token: String?, @Path("id") requestId: String?): Response<DonorListResponse>

    @DELETE("requests/{id}")
    suspend fun deleteRequest(@Header("Authorization") token: String?, @Path("id") requestId: String?): Response<BackendResponse>
}
