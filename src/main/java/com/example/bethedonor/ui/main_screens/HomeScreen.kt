/*
 * Shows the home view model's carousel items as horizontally swipeable cards. Each card is an
 * image above a line of description text. The pager takes its page count from the item list and
 * each page looks up its item by index, so the list alone decides what appears.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.theme.fadeBlue11
import com.example.bethedonor.viewmodels.HomeViewModel
import com.example.bethedonor.viewmodels.SharedViewModel

@Composable
fun HomeScreen(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: HomeViewModel,
    sharedViewModel: SharedViewModel
) {
    // The page count and the page content both read this one list, so an empty list gives a pager
    // with zero pages and no card is built.
    val items = viewModel.carouselItems
    // Content padding of 16.dp on every side lets the neighbouring cards show at the edges, with a
    // further 16.dp between pages.
    HorizontalPager(
        state = rememberPagerState { items.size },
        modifier = Modifier.fillMaxSize().background(bgDarkBlue).padding(innerPadding),
        contentPadding = PaddingValues(16.dp),
        pageSpacing = 16.dp
    ) { page ->
        Card(colors = CardDefaults.cardColors(containerColor = fadeBlue11)) {
            Column {
                // The image fills the card's width at a fixed 220.dp height. Crop scales it to
                // cover that box and cuts off the overflow, so every card's image area is the same
                // size whatever the picture's aspect ratio.
                Image(
                    painter = painterResource(items[page].backgroundImage),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(220.dp),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = items[page].description,
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}
