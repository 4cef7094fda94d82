/*
 * Holds the blood-request list screen's data. It loads all requests and the current user's profile
 * through use cases on the IO dispatcher, each call using the stored JWT token, and keeps the
 * results in StateFlows. allBloodRequestResponseList combines the raw result with the search text,
 * four place filters, the own-group switch and the profile, and re-filters whenever any of them
 * changes. The place filters form a chain of state, district, pin and city kept consistent through
 * choosePlace. The loaders are suspend functions, so callers need a coroutine; toggleRequestStatus
 * launches them in viewModelScope itself.
 */
package com.example.bethedonor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bethedonor.data.api.RetrofitClient
import com.example.bethedonor.data.dataModels.BackendResponse
import com.example.bethedonor.data.dataModels.ProfileResponse
import com.example.bethedonor.data.preferences.PreferencesManager
import com.example.bethedonor.domain.usecase.GetAllBloodRequestsUseCase
import com.example.bethedonor.domain.usecase.GetUserProfileUseCase
import com.example.bethedonor.domain.usecase.ToggleRequestStatusUseCase
import com.example.bethedonor.utils.choosePlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllRequestViewModel(private val preferencesManager: PreferencesManager) : ViewModel() {
    /**
     * Stays null until the first fetch completes; afterwards it holds the Result toResult builds
     * from the response's status code and message.
     */
    private val allRequests = MutableStateFlow<Result<List<BloodRequestWithUser>>?>(null)
    private val _currentUserDetails = MutableStateFlow<Result<ProfileResponse>?>(null)
    val currentUserDetails: StateFlow<Result<ProfileResponse>?> = _currentUserDetails

    /**
     * True only while getAllBloodRequest waits for its response.
     */
    private val _isRequestFetching = MutableStateFlow(false)
    val isRequestFetching: StateFlow<Boolean> = _isRequestFetching
    /**
     * Set by setRefresherStatusTrue and cleared at the end of every getAllBloodRequest, whether it
     * succeeded or not.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing
    /**
     * getAllBloodRequest clears this only after a successful fetch; otherwise it keeps what
     * setRetryFlag last stored.
     */
    private val _retryFlag = MutableStateFlow(false)
    val retryFlag: StateFlow<Boolean> = _retryFlag
    private val _hasFetchedResult = MutableStateFlow(false)
    val hasFetchedResult: StateFlow<Boolean> = _hasFetchedResult
    /**
     * When true, the combined list keeps only requests for the user's own blood group.
     */
    private val _switchChecked = MutableStateFlow(false)
    val switchChecked: StateFlow<Boolean> = _switchChecked

    private val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText
    private val _filterState = MutableStateFlow("")
    val filterState: StateFlow<String> = _filterState
    private val _filterDistrict = MutableStateFlow("")
    val filterDistrict: StateFlow<String> = _filterDistrict
    private val _filterPin = MutableStateFlow("")
    val filterPin: StateFlow<String> = _filterPin
    private val _filterCity = MutableStateFlow("")
    val filterCity: StateFlow<String> = _filterCity

    // The fetched requests narrowed by the search text, the place filters and, while the switch is
    // on, to the current user's blood group
    val allBloodRequestResponseList: Flow<Result<List<BloodRequestWithUser>>?> = combine(
        allRequests,
        _searchText,
        combine(_filterState, _filterDistrict, _filterPin, _filterCity) { s, d, p, c -> listOf(s, d, p, c) },
        _switchChecked,
        _currentUserDetails
    ) { result, search, place, ownGroup, user ->
        val bloodGroup = if (ownGroup) user?.getOrNull()?.user?.bloodGroup else null
        // Result.map passes a failure through unchanged, and null (nothing fetched yet) stays
        // null. On success, narrowRequests keeps a request only if the trimmed search text is
        // empty or appears, ignoring case, in the requester's name, the centre or any place part.
        // Each non-empty filter must also equal its field exactly. With the switch on but no
        // profile loaded yet, bloodGroup is null and nothing is narrowed by group.
        result?.map { narrowRequests(it, search, place[0], place[1], place[2], place[3], bloodGroup) }
    }

    /**
     * Only the network call runs on IO; the flags are written on the caller's dispatcher.
     */
    suspend fun getAllBloodRequest() {
        _isRequestFetching.value = true
        val response = withContext(Dispatchers.IO) {
            GetAllBloodRequestsUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
        }
        // A missing requests list is treated as empty.
        allRequests.value = toResult(response.statusCode, response.message, response.requests ?: emptyList())
        if (allRequests.value?.isSuccess == true) _retryFlag.value = false
        _isRequestFetching.value = false
        // Clears both busy flags whatever the outcome, ending a refresh started by
        // setRefresherStatusTrue.
        _isRefreshing.value = false
    }

    suspend fun fetchCurrentUserDetails() {
        val response = withContext(Dispatchers.IO) {
            GetUserProfileUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken())
        }
        // The whole response is the success value; the own-group filter reads the user's blood
        // group from it.
        _currentUserDetails.value = toResult(response.statusCode, response.message, response)
    }

    // Accepts the request, or withdraws an acceptance; then reloads the requests and the user's details
    fun toggleRequestStatus(requestId: String, onResult: (BackendResponse) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                ToggleRequestStatusUseCase(RetrofitClient.instance).execute(preferencesManager.getJwtToken(), requestId)
            }
            // The callback gets the raw response before either reload starts.
            onResult(response)
            // Both reloads run concurrently as children of this coroutine, and they run even if
            // the toggle failed.
            launch { getAllBloodRequest() }
            launch { fetchCurrentUserDetails() }
        }
    }

    fun setRetryFlag(flag: Boolean) { _retryFlag.value = flag }
    fun setFetchedResult(fetched: Boolean) { _hasFetchedResult.value = fetched }
    fun setRefresherStatusTrue() { _isRefreshing.value = true }
    fun setSwitchChecked(checked: Boolean) { _switchChecked.value = checked }
    fun onSearchTextChange(text: String) { _searchText.value = text }

    fun updateFilterState(state: String) = setFilter(0, state)
    fun updateFilterDistrict(district: String) = setFilter(1, district)
    fun updateFilterPin(pin: String) = setFilter(2, pin)
    fun updateFilterCity(city: String) = setFilter(3, city)
    /**
     * Clearing the state empties all four filters, since no district fits an empty state.
     */
    fun clearStateFilter() = setFilter(0, "")
    fun clearDistrictFilter() = setFilter(1, "")
    fun clearPinFilter() = setFilter(2, "")
    fun clearCityFilter() = setFilter(3, "")

    // Sets one place filter; the filters below it are cleared when they no longer fit
    private fun setFilter(level: Int, value: String) {
        // Example: with Karnataka, Bengaluru Urban, 560001 and Bengaluru set, choosing district
        // Mysuru leaves 560001 outside Mysuru's pins. Pin and city therefore both become empty.
        val place = choosePlace(listOf(_filterState.value, _filterDistrict.value, _filterPin.value, _filterCity.value), level, value)
        _filterState.value = place[0]
        _filterDistrict.value = place[1]
        _filterPin.value = place[2]
        _filterCity.value = place[3]
    }
}

// The requests that match the search text (requester's name, donation centre or place), every set
// place filter ("" = not set) and the blood group (null = any)
fun narrowRequests(
    requests: List<BloodRequestWithUser>,
    searchText: String,
    state: String,
    district: String,
    pin: String,
    city: String,
    bloodGroup: String?
): List<BloodRequestWithUser> = requests.filter { (request, user) ->
    val text = searchText.trim()
    (text.isEmpty() || listOf(user?.name, request.donationCenter, request.state, request.district, request.pin, request.city)
        .any { it?.contains(text, ignoreCase = true) == true }) &&
            (state.isEmpty() || request.state == state) &&
            (district.isEmpty() || request.district == district) &&
            (pin.isEmpty() || request.pin == pin) &&
            (city.isEmpty() || request.city == city) &&
            (bloodGroup == null || request.bloodGroup == bloodGroup)
}
