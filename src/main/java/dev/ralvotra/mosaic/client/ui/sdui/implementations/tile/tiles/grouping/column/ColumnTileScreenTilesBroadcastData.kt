/*
 * Commands a screen broadcast can carry to a column tile: scroll to the top, to an index or to the
 * bottom, each with or without animation.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.column

import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData

/** Scroll commands for a column of tiles. */
sealed class ColumnTileScreenTilesBroadcastData : ScreenTilesBroadcastData {
    /**
     * True asks for an animated scroll, false for a jump; every command defaults to false.
     */
    abstract val smoothly: Boolean

    data class ScrollToTop(override val tileId: String, override val smoothly: Boolean = false) : ColumnTileScreenTilesBroadcastData()

    /**
     * index is a position in the column's list of child tiles.
     */
    data class ScrollTo(override val tileId: String, val index: Int, override val smoothly: Boolean = false) : ColumnTileScreenTilesBroadcastData()

    data class ScrollToBottom(override val tileId: String, override val smoothly: Boolean = false) : ColumnTileScreenTilesBroadcastData()
}
