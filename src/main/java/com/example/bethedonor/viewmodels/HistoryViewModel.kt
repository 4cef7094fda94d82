/*
 * Loads three things, each into its own StateFlow of a nullable Result with its own busy flag: the
 * user's own blood requests, the donors of one request, and the requests the user accepted. Null
 * means nothing has loaded yet. Request history is loaded again only when shouldFetch allows it.
 * shouldFetch compares the last fetch time with the time the screen reports through
 * updateRecomposeTime. deleteRequest edits the loaded list in place instead of fetching it again.
 */
package com.example.bethedonor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.DonorListResponse
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.DeleteRequestUseCase
import com.example.bethedonor.domain.usecase.GetDonationHistoryUseCase
import com.example.bethedonor.domain.usecase.GetDonorListUseCase
import com.example.bethedonor.domain.usecase.GetRequestHistoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel(private val preferencesManager: PreferencesManager) : ViewModel() {
    /**
     * Null until the first fetch finishes; shouldFetch treats a null value and a failed Result
     * alike as a reason to load.
     */
    private val _requestHistoryResponseList = MutableStateFlow<Result<List<RequestHistory>>?>(null)
    val requestHistoryResponseList: StateFlow<Result<List<RequestHistory>>?> = _requestHistoryResponseList
    private val _isRequestFetching = MutableStateFlow(false)
    val isRequestFetching: StateFlow<Boolean> = _isRequestFetching
    private val _isDeletingRequest = MutableStateFlow(false)
    val isDeletingRequest: StateFlow<Boolean> = _isDeletingRequest

    private val _donorListResponse = MutableStateFlow<Result<DonorListResponse>?>(null)
    val donorListResponse: StateFlow<Result<DonorListResponse>?> = _donorListResponse
    private val _isDonorListFetching = MutableStateFlow(false)
    val isDonorListFetching: StateFlow<Boolean> = _isDonorListFetching

    // The requests the user accepted (Donations page)
    private val _donationHistoryResponseList = MutableStateFlow<Result<List<BloodRequestWithUser>>?>(null)
    val donationHistoryResponseList: StateFlow<Result<List<BloodRequestWithUser>>?> = _donationHistoryResponseList
    private val _isDonationFetching = MutableStateFlow(false)
    val isDonationFetching: StateFlow<Boolean> = _isDonationFetching

    /**
     * Both hold System.currentTimeMillis values and start at zero. Example: recomposeTime 130_000
     * and fetchTime 60_000 give 70_000, which is over 60_000, so shouldFetch is true. If no
     * recomposition has been reported since a fetch, the difference is negative and the time test
     * is false.
     */
    private var recomposeTime = 0L
    private var fetchTime = 0L

    fun updateRecomposeTime() {
        recomposeTime = System.currentTimeMillis()
    }

    // Fetch when there is no loaded list yet, or the loaded one is more than a minute older than
    // the screen's last recomposition
    fun shouldFetch(): Boolean =
        _requestHistoryResponseList.value?.isSuccess != true || recomposeTime - fetchTime > 60_000

    fun fetchRequestHistory() {
        _isRequestFetching.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                GetRequestHistoryUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
            }
            _requestHistoryResponseList.value = toResult(response.statusCode, response.message, response.requests ?: emptyList())
            // Set only after the result is stored. The donation fetch never sets it, so the time
            // test in shouldFetch covers only this list.
            fetchTime = System.currentTimeMillis()
            _isRequestFetching.value = false
        }
    }

    // The whole response goes to donorListResponse; the screen checks its statusCode
    fun fetchDonorList(requestId: String) {
        // Cleared first, so the screen does not show the donors of the previously opened request
        // while this one loads.
        _donorListResponse.value = null
        _isDonorListFetching.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                GetDonorListUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken(), requestId)
            }
            // Wrapped as success whatever the status, so this Result never holds a failure.
            _donorListResponse.value = Result.success(response)
            _isDonorListFetching.value = false
        }
    }

    // Deletes one of my requests; on success it leaves the loaded list too
    fun deleteRequest(requestId: String, onResult: (BackendResponse) -> Unit) {
        _isDeletingRequest.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                DeleteRequestUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken(), requestId)
            }
            if (response.statusCode == SUCCESS_CODE)
                // map leaves a failed Result failed and a null value null. On a loaded list, only
                // the item with the deleted id is dropped. Example: ids [a, b, c] become [a, c]
                // after deleting b.
                _requestHistoryResponseList.value = _requestHistoryResponseList.value?.map { list -> list.filter { it.id != requestId } }
            _isDeletingRequest.value = false
            onResult(response)
        }
    }

    fun fetchDonationHistory() {
        _isDonationFetching.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                GetDonationHistoryUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
            }
            // Unlike fetchRequestHistory, this does not update fetchTime.
            _donationHistoryResponseList.value = toResult(response.statusCode, response.message, response.requests ?: emptyList())
            _isDonationFetching.value = false
        }
    }
}
