/*
 * Wraps app content in a Material 3 theme whose colors come from the wallpaper on Android 12 and
 * later, or else from fixed dark or light schemes built from Color.kt. On each successful
 * composition it also recolors the host Activity's status and navigation bars, except in edit mode
 * such as a layout preview.
 */
package com.example.bethedonor.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Used only when the theme is dark and dynamic color is off or unavailable; both fallback schemes
 * share bgDarkBlue as primaryContainer.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80,
    primaryContainer = bgDarkBlue,

)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    primaryContainer = bgDarkBlue,
)

@Composable
fun BeTheDonorTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The cases are checked in order: for example, dynamicColor true on API 31 with darkTheme
    // false picks dynamicLightColorScheme and ignores the fixed schemes.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
            // This cast requires the view's context to be an Activity; any other context throws a
            // ClassCastException.
            val window = (view.context as Activity).window
            // The status bar is always bgDarkBlue, whichever color scheme was chosen above, so its
            // icons are always light.
            window.statusBarColor = bgDarkBlue.toArgb()
            // Set the navigation bar color to a transparent color
            window.navigationBarColor = Color.Transparent.toArgb()
            WindowCompat.getInsetsController(window, view)
                .isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
