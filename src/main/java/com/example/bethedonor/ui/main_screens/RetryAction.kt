/*
 * Returns a plain lambda that clears the retry flag before rerunning networkCall with the same
 * view model.
 */
package com.example.bethedonor.ui.main_screens

import com.example.bethedonor.viewmodels.AllRequestViewModel

internal fun setErrorVisibleAction(
    allRequestViewModel: AllRequestViewModel
): () -> Unit = {
    // Action on clicking the retry button
    allRequestViewModel.setRetryFlag(false)
    networkCall(allRequestViewModel)
}
