package com.example.bethedonor.ui.main_screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.bethedonor.R
import com.example.bethedonor.data.dataModels.BloodRequest
import com.example.bethedonor.data.dataModels.UserProfile
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.Retry
import com.example.bethedonor.ui.theme.bloodRed2
import com.example.bethedonor.ui.theme.fadeBlue1
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.ui.theme.teal
import com.example.bethedonor.ui.utils.commons.showToast
import com.example.bethedonor.viewmodels.HistoryViewModel
import com.example.bethedonor.viewmodels.RequestHistory
import kotlinx.coroutines.CoroutineScope

data class TabItem(val title: String)

@Composable
fun HistoryScreenTabIndicator(tabPositions: List<TabPosition>, selectedTabIndex: Int) {
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]), color = teal)
}

@Composable
fun HistoryScreenTabs(tabItem: List<TabItem>, selectedTabIndex: Int, onSelect: (Int) -> Unit) {
    tabItem.forEachIndexed { index, item ->
        Tab(selected = index == selectedTabIndex, onClick = { onSelect(index) }, text = { Text(text = item.title) },
            selectedContentColor = Color.White, unselectedContentColor = Color.Gray)
    }
}

@Composable
fun HistoryScreenPage(historyViewModel: HistoryViewModel, innerPadding: PaddingValues, page: Int) {
    if (page == 0) RequestScreen(historyViewModel, innerPadding)
    else DonationScreen(historyViewModel, innerPadding)
}

@Composable
fun DonationScreen(historyViewModel: HistoryViewModel, innerPadding: PaddingValues) {
    val isLoading = historyViewModel.isDonationFetching.collectAsState().value
    val donations = historyViewModel.donationHistoryResponseList.collectAsState().value
    LaunchedEffect(Unit) { networkCall(historyViewModel, 2) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (isLoading) ProgressIndicatorComponent(stringResource(R.string.loading_indicator))
        else donations?.fold(onSuccess = { list ->
            if (list.isEmpty()) Text(text = "You have not accepted any request yet", color = Color.Gray)
            else LazyColumn(modifier = Modifier.fillMaxSize()) {
                item { RequestHeader(innerPadding) }
                items(list) {
                    HistoryCard {
                        Text(text = it.user?.name ?: "", color = Color.White, fontWeight = FontWeight.Bold)
                        Text(text = it.user?.phoneNumber ?: "", color = Color.White)
                        RequestDetails(it.bloodRequest)
                    }
                }
                item { RequestFooter(innerPadding) }
            }
        }, onFailure = { Retry(stringResource(R.string.retry)) { networkCall(historyViewModel, 2) } })
    }
}

@Composable
fun RequestHeader(innerPadding: PaddingValues) {
    Spacer(modifier = Modifier.height(innerPadding.calculateTopPadding() + 8.dp))
}

@Composable
private fun HistoryCard(color: Color = fadeBlue11, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        Column(modifier = Modifier.padding(16.dp)) { content() }
    }
}

@Composable
private fun RequestDetails(request: BloodRequest) {
    listOf(
        R.string.label_blood_group to request.bloodGroup,
        R.string.label_blood_unit to request.bloodUnit,
        R.string.label_donation_center to request.donationCenter,
        R.string.label_deadline to request.deadline
    ).forEach { (label, value) -> Text(text = "${stringResource(label)}: ${value ?: ""}", color = Color.White) }
    Text(text = listOfNotNull(request.city, request.district, request.state, request.pin).joinToString(", "), color = Color.White)
}

@Composable
fun RequestItem(
    item: RequestHistory,
    viewModel: HistoryViewModel,
    scope: CoroutineScope,
    onShowSheet: (Boolean) -> Unit,
    context: Context
) {
    HistoryCard {
        RequestDetails(item)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = {
                onShowSheet(true)
                networkCall(viewModel, 3, item.id)
            }) { Text(text = "Donors", color = teal) }
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = { viewModel.deleteRequest(item.id ?: "") { showToast(context, it.message ?: "") } }) {
                Icon(Icons.Filled.Delete, contentDescription = "delete", tint = bloodRed2)
            }
        }
    }
}

@Composable
fun RequestFooter(innerPadding: PaddingValues) {
    Spacer(modifier = Modifier.height(innerPadding.calculateBottomPadding()))
}

fun LazyListScope.donorItems(donors: List<UserProfile>) {
    items(donors) {
        HistoryCard(fadeBlue1) {
            Text(text = it.name ?: "", color = Color.White, fontWeight = FontWeight.Bold)
            Text(text = "${stringResource(R.string.label_blood_group)}: ${it.bloodGroup ?: ""}", color = Color.White)
            Text(text = it.phoneNumber ?: "", color = Color.White)
        }
    }
}
