/*
 * Matches a Material 3 pull-to-refresh indicator to an outside refreshing flag. It starts the
 * refresh animation while the flag is true and ends it otherwise. The flag is read once per call,
 * so the call has to be repeated after each change, from inside a coroutine.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class PullToRefreshStateSync(
	private val pullToRefreshState: PullToRefreshState,
	private val isRefreshing: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
	@OptIn(ExperimentalMaterial3Api::class)
	override suspend fun invoke(scope: CoroutineScope) {
		if (isRefreshing.value) {
			pullToRefreshState.startRefresh()
		} else {
			pullToRefreshState.endRefresh()
		}
	}
}
