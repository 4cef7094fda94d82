/*
 * Shows the user's history as two tabs, Requests and Donations, over a horizontal pager, and
 * renders the request tab with its loading, retry, deletion and donor-list states. HistoryScreen
 * keeps the selected tab index and the pager's current page in step through two effects, one for
 * each direction. RequestScreen reads several view model flows and draws whatever state they hold.
 * It opens a bottom sheet of donors when a request item's callback sets showBottomSheet.
 * networkCall turns an integer id into one of the view model's fetch calls.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.Retry
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.viewmodels.HistoryViewModel
import com.example.bethedonor.viewmodels.RequestHistory
import com.example.bethedonor.viewmodels.SharedViewModel

@Composable
fun HistoryScreen(
    navController: NavHostController,
    historyViewModel: HistoryViewModel,
    innerPadding: PaddingValues,
    sharedViewModel: SharedViewModel
) {
        val context = LocalContext.current
        // Two entries, so the pageCount lambda gives the pager pages 0 and 1.
        var tabItem = listOf(TabItem(title = "Requests"), TabItem(title = "Donations"))
        var pagerState = rememberPagerState(pageCount = {
            tabItem.size
        })
        // The one index shared by TabRow, the indicator and the tab click callback; it starts at
        // 0, the Requests tab.
        var selectedTabIndex by remember { mutableIntStateOf(0) }
        // Tapping a tab changes the index, and the pager then jumps to that page without
        // animation; tapping Donations gives scrollToPage(1).
        LaunchedEffect(key1 = selectedTabIndex) {
            pagerState.scrollToPage(selectedTabIndex)
        }
        // Called on every recomposition of HistoryScreen, since it is not inside an effect.
        historyViewModel.updateRecomposeTime()
        // Swiping the pager writes its page back into the index. The effect above then re-runs
        // with a page the pager already shows, so the two effects settle instead of looping.
        LaunchedEffect(key1 = pagerState.currentPage) {
            selectedTabIndex = pagerState.currentPage
        }


        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Surface( modifier = Modifier
                .fillMaxSize()
                ) {
                Box (modifier = Modifier
                    .fillMaxSize()
                    .background(bgDarkBlue),contentAlignment= Alignment.Center){

                            Column(modifier = Modifier.fillMaxWidth(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
                            {
                                // The indicator is drawn by HistoryScreenTabIndicator from the tab
                                // positions, and the empty divider lambda leaves no line under the
                                // row.
                                TabRow(selectedTabIndex = selectedTabIndex,  containerColor = fadeBlue11, indicator = { tabPositions ->
                                    HistoryScreenTabIndicator(tabPositions, selectedTabIndex)
                                }, divider = {}) {
                                    HistoryScreenTabs(tabItem,selectedTabIndex) { selectedTabIndex = it }
                                }
                                // weight(1f) gives the pager all the height the Column has left
                                // below the TabRow.
                                HorizontalPager(state = pagerState ,
                                    modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f))
                                {
                                        // The page index, 0 or 1, picks what HistoryScreenPage
                                        // draws.
                                        page ->
                                    HistoryScreenPage(historyViewModel, innerPadding,page)

                                }
                            }

                    }
                }
        }
    }




/**
 * Renders request history as a spinner while fetching, a Retry button after a failed result, or a
 * list with header and footer, with a deletion spinner drawn on top.
 */
@Composable
fun RequestScreen(historyViewModel: HistoryViewModel, innerPadding: PaddingValues) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Set by the callback passed to each RequestItem, and cleared when the sheet is dismissed.
    var showBottomSheet by remember { mutableStateOf(false) }
    val isLoading = historyViewModel.isRequestFetching.collectAsState().value
    // With an initial value of null, nothing is drawn in the list branch until the flow emits a
    // result.
    val requestHistoryResponseList =
        historyViewModel.requestHistoryResponseList.collectAsState(initial = null).value
    var retryFlag by remember { mutableStateOf(false) }


    // Runs once when RequestScreen enters composition, and fetches request history (id 1) only
    // when shouldFetch() allows it.
    LaunchedEffect(Unit) {
        if (retryFlag == true) {

            networkCall(historyViewModel, 1)
        } else if (historyViewModel.shouldFetch()) {
            networkCall(historyViewModel, 1)
        }
    }

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (isLoading) {
            ProgressIndicatorComponent(stringResource(R.string.loading_indicator))
            // Cleared while loading, so the new result decides between the list and the Retry
            // button once loading ends.
            retryFlag=false
        }else{

        if (retryFlag == true) {
            Retry(stringResource(R.string.retry)) {
                retryFlag = false
                // Clears the flag first, so the list branch is drawn again once the new fetch
                // settles.
                networkCall(historyViewModel, 1)
            }
        } else {
            // A success yields the list. A failure sets retryFlag, so the next composition shows
            // Retry, and returns an empty list, so this pass draws only the header and footer.
            var onlyList =
                requestHistoryResponseList?.fold(onSuccess = { it }, onFailure = {
                    retryFlag = true
                    emptyList<RequestHistory>()
                })
                if (onlyList != null) {
                    val state = rememberLazyListState()
                    LazyColumn(state = state) {
                        item {
                            RequestHeader(innerPadding)
                        }
                        // Each RequestHistory is keyed by its hashCode.
                        items(onlyList, key = { it.hashCode() }) { requestHistoryItem ->
                            RequestItem(requestHistoryItem, historyViewModel, scope, {
                                showBottomSheet = it
                            }, context)
                        }
                        item {
                            RequestFooter(innerPadding)
                        }
                    }
            }

            }
        }
        // Collected after the list branch inside the same Box, so its spinner is drawn over the
        // list or Retry button.
        val isDeletingRequest =
            historyViewModel.isDeletingRequest.collectAsState().value
        if (isDeletingRequest) {
            ProgressIndicatorComponent(stringResource(R.string.delete_request_indicator))
        }
    }
    // Placed outside the Box, so the sheet is composed on its own and is not one of the Box's
    // children.
    if (showBottomSheet) {
        val isDonorListFetching =
            historyViewModel.isDonorListFetching.collectAsState().value
        val donorListResponse =
            historyViewModel.donorListResponse.collectAsState(initial = null).value
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            containerColor = fadeBlue11
        ) {
            Box(contentAlignment = Alignment.Center) {
                val retryText = stringResource(R.string.retry)
                // A null response, before any emission, draws nothing here. A success whose
                // statusCode differs from the status_code_success string, or any failure, shows a
                // toast with the retry text. Otherwise the donors are drawn as a list.
                donorListResponse?.fold(onSuccess = {
                    if (it?.statusCode != stringResource(R.string.status_code_success)) {
                        // Once per response, not on every recomposition
                        LaunchedEffect(it) { showToast(context, retryText) }
                    } else {
                        // Donors may be null on a successful response; the checks below handle
                        // null and empty the same way.
                        var donorResponseList = it?.donors
                        if (donorResponseList != null) {
                            LazyColumn {
                                donorItems(donorResponseList)
                            }
                        }
                        // A null or empty donor list shows the no_acceptors message instead of an
                        // empty sheet.
                        if (donorResponseList == null || donorResponseList.isEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.no_acceptors),
                                    style = TextStyle(
                                        color = Color.Gray, fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                }, onFailure = {
                    LaunchedEffect(it) { showToast(context, retryText) }
                })

                // Drawn after the content in a centered Box, so the spinner sits over whatever the
                // sheet already shows.
                if (isDonorListFetching == true) {
                    ProgressIndicatorComponent(stringResource(R.string.loading_indicator))

                }
            }
        }
    }
}

// id 1 fetches the request history, 2 the donation history, any other id fetches the donor list of requestId
fun networkCall(historyViewModel: HistoryViewModel, id: Int, requestId: String? = null) {
    when (id) {
        1 -> historyViewModel.fetchRequestHistory()
        2 -> historyViewModel.fetchDonationHistory()
        else -> {
            // A null requestId is passed on as an empty string; for example, networkCall(vm, 3,
            // "abc") calls fetchDonorList("abc").
            historyViewModel?.fetchDonorList(requestId ?: "")
        }
    }
}
