/*
 * Modifier helpers for tiles: a hand cursor on hover, and the width and padding taken from a
 * tile's style.
 */
package dev.ralvotra.mosaic.client.ui.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.dp
import dev.ralvotra.mosaic.core.data.schemas.tile.StyleSchema

fun Modifier.handPointer(): Modifier = pointerHoverIcon(PointerIcon.Hand)

/** Applies a tile's style; a null style changes nothing. */
fun Modifier.styledWith(style: StyleSchema?): Modifier {
    if (style == null) return this
    // Width is applied first, so the padding below falls inside the full-width bounds.
    val width = if (style.fillMaxWidth) fillMaxWidth() else this
    // Padding is a number of dp on all four sides; a null padding adds none.
    return style.padding?.let { width.padding(it.dp) } ?: width
}
