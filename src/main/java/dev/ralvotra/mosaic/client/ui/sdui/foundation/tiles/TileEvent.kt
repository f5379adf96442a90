/*
 * TilesEditor.updateTile merges the update map into the tile's schema, reading its keys as field
 * names.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles

/** A change a tile makes to itself: the fields of its schema to set. */
interface TileEvent {
    val update: Map<String, Any>
}
