/*
 * Keeps the window's colour scheme as Compose state, so composables that read colorScheme
 * recompose when it is replaced. resetColorScheme replaces it with a fresh light scheme.
 */
package dev.ralvotra.mosaic.client.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The window's colours; the default scheme is the light one. */
class MosaicColors {
    var colorScheme: ColorScheme by mutableStateOf(lightColorScheme())

    fun resetColorScheme() {
        colorScheme = lightColorScheme()
    }
}
