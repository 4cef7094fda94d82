/*
 * Renders the list of all blood requests, with a search bar, an on/off switch and cascading
 * location filters on top, and pull-to-refresh over the list. All shown state is read from
 * AllRequestViewModel as flows, and every user action goes back through its setters, so the
 * composables keep only UI-local state such as scroll and pull positions. A first load, or a
 * retry, runs networkCall, which fetches the request list and the current user's details in
 * parallel on an IO coroutine. A pull gesture runs refreshAllRequests and releases the indicator
 * only once the view model reports that refreshing is over.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.FilterItemComponent
import com.example.bethedonor.ui.components.Retry
import com.example.bethedonor.ui.components.SearchBarComponent
import com.example.bethedonor.ui.temporay_screen.LoadingScreen
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.theme.transparentGray
import com.example.bethedonor.utils.stateDataList
import com.example.bethedonor.utils.getDistrictList
import com.example.bethedonor.utils.getPinCodeList
import com.example.bethedonor.utils.getCityList
import com.example.bethedonor.viewmodels.AllRequestViewModel
import com.example.bethedonor.viewmodels.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Collects the view model flows once here and hands values or State objects down, so children
 * recompose from these states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllRequestScreen(
    navController: NavController,
    innerPadding: PaddingValues,
    allRequestViewModel: AllRequestViewModel,
    sharedViewModel: SharedViewModel
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Both start as null until the view model's flows emit. They are passed as State objects
    // rather than values, so BloodRequestListContent reads them itself.
    val allBloodRequestResponseList = allRequestViewModel.allBloodRequestResponseList.collectAsState(null)
    val currentUserDetails = allRequestViewModel.currentUserDetails.collectAsState(null)

    // Kept as a State and read at the bottom, where the loading overlay is suppressed during a
    // pull refresh.
    val isLoading = allRequestViewModel.isRequestFetching.collectAsState()
    val searchText by allRequestViewModel.searchText.collectAsState()
    val filterState by allRequestViewModel.filterState.collectAsState()
    val filterDistrict by allRequestViewModel.filterDistrict.collectAsState()
    val filterCity by allRequestViewModel.filterCity.collectAsState()
    val filterPin by allRequestViewModel.filterPin.collectAsState()

    val retryFlag by allRequestViewModel.retryFlag.collectAsState()
    val switchStatus by allRequestViewModel.switchChecked.collectAsState()
    // The State object is kept alongside the delegated Boolean because PullToRefreshStateSync
    // takes the State itself, while composition reads the plain value.
    val isRefreshingState = allRequestViewModel.isRefreshing.collectAsState()
    val isRefreshing by isRefreshingState

    val pullToRefreshState = rememberPullToRefreshState()
    val lazyListState = rememberLazyListState()

    // False until setFetchedResult(true) below. Together with retryFlag, it decides whether
    // entering the screen triggers a fetch.
    val fetchRequestData by allRequestViewModel.hasFetchedResult.collectAsState()

    // Fetch on first load or after a retry was requested
    LaunchedEffect(fetchRequestData) {
        // The effect is keyed only on fetchRequestData, so it reruns when that flag changes, and
        // retryFlag is only read at that moment. networkCall returns as soon as its coroutine is
        // launched, so both flags are reset before the data arrives. For example, re-entering with
        // hasFetchedResult true and retryFlag false fetches nothing.
        if (retryFlag || !fetchRequestData) {
            networkCall(allRequestViewModel)
            allRequestViewModel.setFetchedResult(true)
            allRequestViewModel.setRetryFlag(false)
        }
    }

    // The nested-scroll connection wraps the whole Scaffold, so over-scrolling the list at its top
    // feeds the pull gesture.
    Scaffold(modifier = Modifier.nestedScroll(pullToRefreshState.nestedScrollConnection),
        topBar = {
            TopAppBarComponent(
                searchText, allRequestViewModel, filterState,
                filterDistrict, filterCity, filterPin, switchStatus
            )
        }, containerColor = bgDarkBlue
    ) { allRequestScreenInnerPadding ->
        Box(contentAlignment = Alignment.TopCenter) {
            Surface(
                color = bgDarkBlue
            ) {
                // Receives both paddings: the Scaffold's, which clears the top bar, and the
                // caller's innerPadding.
                BloodRequestListContent(
                    allBloodRequestResponseList,
                    allRequestViewModel,
                    lazyListState,
                    allRequestScreenInnerPadding,
                    currentUserDetails,
                    context,
                    innerPadding
                )
            }
            // Drawn over the list in the same Box while retryFlag is set. Its action comes from
            // setErrorVisibleAction.
            if (retryFlag) {
                Retry(stringResource(R.string.retry), setErrorVisibleAction(allRequestViewModel))
            }

            if (isRefreshing) {
                // Composed only while the view model reports refreshing, not merely while the pull
                // state does. Modifier.padding with one value pads all four sides, here by the
                // caller's bottom padding plus 20 dp.
                PullToRefreshContainer(
                    state = pullToRefreshState,
                    modifier = Modifier.padding(innerPadding.calculateBottomPadding() + 20.dp)
                )
            }
        }

        // Keep the pull-to-refresh state in step with the refreshing flag
        LaunchedEffect(key1 = isRefreshing) {
            // PullToRefreshStateSync returns a function that is invoked with this effect's
            // coroutine scope. The effect restarts each time isRefreshing flips.
            PullToRefreshStateSync(
                pullToRefreshState = pullToRefreshState,
                isRefreshing = isRefreshingState
            )(this)
        }

        // Run the refresh logic when the user pulls to refresh
        if (pullToRefreshState.isRefreshing) {
            // Key true makes the block run once each time this branch enters composition.
            // endRefresh sets pullToRefreshState.isRefreshing to false, which removes the branch
            // and cancels its coroutine.
            LaunchedEffect(true) {
                // The refresh logic runs with the effect's scope. The wait below then suspends
                // until the view model's isRefreshing reads false, and returns at once if it
                // already does.
                refreshAllRequests(allRequestViewModel)(this)
                // a fetch quicker than a frame leaves no isRefreshing change for the effect above to see
                allRequestViewModel.isRefreshing.first { !it }
                pullToRefreshState.endRefresh()
            }
        }
    }
    // The full loading screen covers fetches started outside a pull. During a pull refresh, the
    // indicator is the only feedback.
    if (isLoading.value && !isRefreshing) {
        LoadingScreen()
    }
}

@Composable
fun EmptyStateComponent() {
    Text(text = "Empty", color = Color.White)
}

/**
 * Lays out the top bar: a search field and a switch on one row, then a horizontally scrolling row
 * of four filters.
 */
@Composable
fun TopAppBarComponent(
    searchText: String,
    allRequestViewModel: AllRequestViewModel,
    filterState: String,
    filterDistrict: String,
    filterCity: String,
    filterPin: String,
    switchStatus: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(fadeBlue11),
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the search field whatever width the switch leaves.
                    SearchBarComponent(
                        searchText = searchText,
                        onSearchTextChanged = { allRequestViewModel.onSearchTextChange(it) },
                        modifier = Modifier.weight(1f)
                    )
                    // These flags are collected here rather than passed in, so the switch is
                    // disabled while either a fetch or a refresh runs. For example, isLoading
                    // false with isRefreshing true gives enable false.
                    val isLoading = allRequestViewModel.isRequestFetching.collectAsState()
                    val isRefreshing = allRequestViewModel.isRefreshing.collectAsState()
                    val enable = !isLoading.value && !isRefreshing.value

                    // Checked shows a white thumb on a teal track. Unchecked shows a transparent
                    // track outlined in transparentGray, and the disabled unchecked colors repeat
                    // the enabled unchecked ones.
                    val switchColor = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = teal,
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = transparentGray,
                        uncheckedTrackColor = Color.Transparent,
                        uncheckedBorderColor = transparentGray,
                        disabledUncheckedThumbColor = transparentGray,
                        disabledUncheckedTrackColor = Color.Transparent,
                        disabledUncheckedBorderColor = transparentGray
                    )
                    Switch(
                        checked = switchStatus,
                        onCheckedChange = { switchState ->
                            allRequestViewModel.setSwitchChecked(switchState)
                        },
                        enabled = enable,
                        colors = switchColor,
                        interactionSource = remember { MutableInteractionSource() })
                }
            }
            // horizontalScroll lets the four filters overflow the screen width.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The filters cascade left to right in the order state, district, PIN, city. Each
                // list is computed from the selections before it, so changing an earlier selection
                // changes the options offered after it. Each filter clears through its own view
                // model method.
                FilterItemComponent(
                    label = stringResource(R.string.label_state),
                    items = stateDataList,
                    selectedItem = filterState,
                    onItemSelected = { allRequestViewModel.updateFilterState(it) },
                    onClearFilter = { allRequestViewModel.clearStateFilter() }
                )

                FilterItemComponent(
                    label = stringResource(R.string.label_district),
                    items = getDistrictList(filterState),
                    selectedItem = filterDistrict,
                    onItemSelected = { allRequestViewModel.updateFilterDistrict(it) },
                    onClearFilter = { allRequestViewModel.clearDistrictFilter() }
                )

                FilterItemComponent(
                    label = stringResource(R.string.label_pin),
                    items = getPinCodeList(filterState, filterDistrict),
                    selectedItem = filterPin,
                    onItemSelected = { allRequestViewModel.updateFilterPin(it) },
                    onClearFilter = { allRequestViewModel.clearPinFilter() }
                )

                // The city list depends on all three earlier selections, including the PIN.
                FilterItemComponent(
                    label = stringResource(R.string.label_city),
                    items = getCityList(filterState, filterDistrict, filterPin),
                    selectedItem = filterCity,
                    onItemSelected = { allRequestViewModel.updateFilterCity(it) },
                    onClearFilter = { allRequestViewModel.clearCityFilter() }
                )
            }
        }
    }
}

/**
 * Starts the two fetches and returns immediately without waiting. The work runs on a new
 * CoroutineScope on Dispatchers.IO.
 */
fun networkCall(allRequestViewModel: AllRequestViewModel) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // Both async blocks start at once, so the request list and the user details load in
            // parallel. Each task function is called with its own async block's scope.
            val allBloodRequestDeferred = async {
                getAllBloodRequestTask(allRequestViewModel)(this)
            }

            val currentUserDetailsDeferred = async {
                fetchCurrentUserDetailsTask(allRequestViewModel)(this)
            }

            // awaitAll suspends until both tasks finish and throws if either fails. The catch
            // prints the stack trace and does not touch the view model.
            awaitAll(allBloodRequestDeferred, currentUserDetailsDeferred)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Builds a NavController from the preview context, zero padding and view models from viewModel(),
 * then renders the full screen.
 */
@Preview(showBackground = true)
@Composable
fun AllRequestScreenPreview() {
    val navController = NavController(LocalContext.current)
    val innerPadding = PaddingValues(0.dp)
    val allRequestViewModel = viewModel<AllRequestViewModel>()
    val sharedViewModel = viewModel<SharedViewModel>()
    AllRequestScreen(navController, innerPadding, allRequestViewModel, sharedViewModel)
}
