/*
 * Drives the pull-to-refresh indicator from a boolean state, starting or ending it each time the
 * value changes.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun RefreshStateEffect(pullToRefreshState: PullToRefreshState, isRefreshing: State<Boolean>) {

    // Setting refresh based on variable state
    LaunchedEffect(isRefreshing.value) {
        // Because the effect is keyed on this value, it reruns only when the value changes, not on
        // every recomposition.
        if (isRefreshing.value)
            pullToRefreshState.startRefresh() else pullToRefreshState.endRefresh()
    }
}
