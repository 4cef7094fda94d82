package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.viewmodels.AllRequestViewModel
import kotlinx.coroutines.CoroutineScope

// Fetches the current user's details; run as a deferred task by networkCall
internal fun fetchCurrentUserDetailsTask(
    allRequestViewModel: AllRequestViewModel
): suspend CoroutineScope.() -> Unit = {
    allRequestViewModel.fetchCurrentUserDetails()
}
