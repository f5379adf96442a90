/*
 * Tile-specific command types extend this, and each receiver checks the type before it acts.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast

/** A command to the tile named by [tileId], sent through a screen's [ScreenTilesBroadcast]. */
interface ScreenTilesBroadcastData {
    val tileId: String
}
