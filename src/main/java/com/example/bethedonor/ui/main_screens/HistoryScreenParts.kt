package com.example.bethedonor.ui.main_screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.bethedonor.data.dataModels.UserProfile
import com.example.bethedonor.viewmodels.HistoryViewModel
import com.example.bethedonor.viewmodels.RequestHistory
import kotlinx.coroutines.CoroutineScope

// The pieces HistoryScreen uses (placeholders until the history pages are written)

data class TabItem(val title: String)

@Composable
fun HistoryScreenTabIndicator(selectedTabIndex: Int) {
}

@Composable
fun HistoryScreenTabs(tabItem: List<TabItem>, selectedTabIndex: Int) {
    tabItem.forEachIndexed { index, item ->
        Tab(selected = index == selectedTabIndex, onClick = {}, text = { Text(text = item.title) })
    }
}

// Page 0: my requests; page 1: my donations
@Composable
fun HistoryScreenPage(historyViewModel: HistoryViewModel, innerPadding: PaddingValues, page: Int) {
    if (page == 0) RequestScreen(historyViewModel, innerPadding)
    else Text(text = "Donations", color = Color.White)
}

@Composable
fun RequestHeader(innerPadding: PaddingValues) {
    Text(text = "Requests", color = Color.White)
}

@Composable
fun RequestItem(
    item: RequestHistory,
    viewModel: HistoryViewModel,
    scope: CoroutineScope,
    onShowSheet: (Boolean) -> Unit,
    context: Context
) {
    Text(text = item.donationCenter ?: "", color = Color.White)
}

@Composable
fun RequestFooter(innerPadding: PaddingValues) {
}

fun LazyListScope.donorItems(donors: List<UserProfile>) {
    items(donors) {
        Text(text = it.name ?: "", color = Color.White)
    }
}
