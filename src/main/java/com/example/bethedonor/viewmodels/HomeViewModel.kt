/*
 * Holds the fixed list of four home-screen carousel slides, each with a number, a line of text and
 * a drawable; the list is built once when the view model is created.
 */
package com.example.bethedonor.viewmodels

import androidx.lifecycle.ViewModel
import com.example.bethedonor.R
import com.example.bethedonor.ui.main_screens.CarouselItem

class HomeViewModel : ViewModel() {
    val carouselItems: List<CarouselItem> = listOf(
        CarouselItem(1, "Donate blood: one donation can help save up to three lives.", R.drawable.ic_step_1_donate),
        CarouselItem(2, "Browse the open requests and accept one near you to donate.", R.drawable.ic_blood_donation),
        CarouselItem(3, "Need blood? Post a request and donors nearby can answer it.", R.drawable.ic_acceptor),
        CarouselItem(4, "Keep your details and availability current so people can reach you.", R.drawable.ic_profile)
    )
}
