/*
 * Defines the app's shared Compose colors from 0xAARRGGBB longs, where the top byte is alpha.
 * Theme.kt builds its fallback schemes and window bar colors from them.
 */
package com.example.bethedonor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Theme.kt uses the 80 variants in its dark fallback scheme and the 40 variants in its light one.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)
val bloodRed = Color(0xFFE12C45)
val bloodRed2 = Color(0xFFD60045)
val bloodRed3 = Color(0xFF8B002D)

/**
 * An alpha below 0xFF makes a color translucent: for example, 0x79 is 121 of 255, so
 * bloodTransparent2 is about half opaque.
 */
val bloodTransparent = Color(0xF3D60045)
val bloodTransparent2 = Color(0x79C42458)
val bloodTransparent3 = Color(0x41FA2E70)
val lightBloodRed1 = Color(0xFFFDE6F3)
val lightBloodRed2 = Color(0xDFFFD6DD)
val lightBloodRed3 = Color(0xFFF9E1E7)
val lightRed = Color(0xFFFFE1E7)
val lightGray = Color(0xCD7C7C7C)

val bgDarkBlue = Color(0xFF071B38)
val bgDarkBlue2 = Color(0xB20C2857)

val fadeBlue1 = Color(0xFF273E6A)
val fadeBlue11 = Color(0xFF1B2F57)
val fadeBlue2 = Color(0xFF1B2F57)
val fadeBlueTransparent = Color(0x8B1D2E55)
val activeColor2 = Color(0xFF0CA393)
val activeColor1 = Color(0xFF19D7BF)
val teal = Color(0xFF19D7BF)
val ErrorColor = Color(0xFFD60000)
val Gray1 = Color(0xFFEAEAEA)
val transparentGray = Color(0xE4657694)
val Gray2 = Color(0xFFF6F6F6)
val Gray3 = Color(0xFFD5D5D5)
val darkGray = Color(0x992C3647)

val profileDpColor = Color(0xFF276572)

val moonNightColor = Color(0xFFDDB377)
