package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.viewmodels.AllRequestViewModel
import kotlinx.coroutines.CoroutineScope

// Fetches all blood requests; run as a deferred task by networkCall
internal fun getAllBloodRequestTask(
    allRequestViewModel: AllRequestViewModel
): suspend CoroutineScope.() -> Unit = {
    allRequestViewModel.getAllBloodRequest()
}
