package com.example.bethedonor.ui.main_screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.example.bethedonor.data.dataModels.ProfileResponse
import com.example.bethedonor.viewmodels.AllRequestViewModel
import com.example.bethedonor.viewmodels.BloodRequestWithUser

/**
 * Renders nothing while responseList.value is null; once a result arrives, shows either the list
 * or the empty state.
 */
@Composable
internal fun BloodRequestListContent(
    responseList: State<Result<List<BloodRequestWithUser>>?>,
    model: AllRequestViewModel,
    lazyListState: LazyListState,
    padding: PaddingValues,
    currentUserDetails: State<Result<ProfileResponse>?>,
    context: Context,
    innerPadding: PaddingValues
) {
    // Shows the fetched list, or the empty state when no list is available
    responseList.value?.let { result ->
        val bloodRequests = if (result.isSuccess) {
            // An empty list shows the empty state
            result.getOrNull()?.ifEmpty { null }
        } else {
            // On failure, flag a retry (once per failed result) and show an empty list
            LaunchedEffect(result) { model.setRetryFlag(true) }
            // A failure yields an empty list, so the LazyColumn renders with no items under the
            // retry button.
            emptyList()
        }
        bloodRequests?.let {
            // A list is available, show all requests.
            LazyColumn(
                state = lazyListState,
                content = BloodRequestItems(
                    allReq = bloodRequests,
                    padding = padding,
                    viewModel = model,
                    currentUserDetails = currentUserDetails,
                    context = context,
                    innerPadding = innerPadding
                )
            )
        } ?: run {
            // No request in the result. Show Empty state, below the top bar.
            Box(Modifier.padding(padding)) { EmptyStateComponent() }
        }
    }
}
