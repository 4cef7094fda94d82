/*
 * Returns a suspend block that marks the refresher status true, then runs networkCall.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.viewmodels.AllRequestViewModel
import kotlinx.coroutines.CoroutineScope

internal fun refreshAllRequests(
    allRequestViewModel: AllRequestViewModel
): suspend CoroutineScope.() -> Unit = {
    allRequestViewModel.setRefresherStatusTrue()
    networkCall(allRequestViewModel)
}
