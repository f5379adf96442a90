/*
 * String helpers for Compose: optional text slots and hex colour parsing.
 */
package dev.ralvotra.mosaic.client.extensions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A slot that shows this text, or no slot for null. */
fun String?.textOrNull(): (@Composable () -> Unit)? = this?.let { text -> { Text(text) } }

/** "#RRGGBB" (opaque) or "#AARRGGBB". */
fun String.toComposeColor(): Color {
    val hex = removePrefix("#")
    // Text that is not hexadecimal throws NumberFormatException.
    val argb = hex.toLong(16)
    // Six digits get full alpha: "#336699" becomes 0xFF336699; eight digits are taken as given.
    return Color(if (hex.length == 6) argb or 0xFF000000 else argb)
}
