/*
 * Commands a screen broadcast can carry to a row tile: scroll to the start, to an index or to the
 * end, each with or without animation.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.row

import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData

/** Scroll commands for a row of tiles. */
sealed class RowTileScreenTilesBroadcastData : ScreenTilesBroadcastData {
    /**
     * True asks for an animated scroll, false for a jump; every command defaults to false.
     */
    abstract val smoothly: Boolean

    data class ScrollToStart(override val tileId: String, override val smoothly: Boolean = false) : RowTileScreenTilesBroadcastData()

    /**
     * index is a position in the row's list of child tiles.
     */
    data class ScrollTo(override val tileId: String, val index: Int, override val smoothly: Boolean = false) : RowTileScreenTilesBroadcastData()

    data class ScrollToEnd(override val tileId: String, override val smoothly: Boolean = false) : RowTileScreenTilesBroadcastData()
}
