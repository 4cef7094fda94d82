/*
 * Immutable record of an id, a description and an integer background image value.
 */
package com.example.bethedonor.ui.main_screens

data class CarouselItem(
    val id: Int,
    val description: String,
    val backgroundImage: Int
)
