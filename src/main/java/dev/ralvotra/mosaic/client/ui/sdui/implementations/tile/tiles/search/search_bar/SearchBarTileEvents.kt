/*
 * Events a search bar tile raises. Each one carries an update map keyed by "query", the name of
 * the search bar schema's query field, so clearing writes an empty query.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.search.search_bar

import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TileEvent

sealed class SearchBarTileEvents : TileEvent {
    data class OnQueryChanged(val query: String) : SearchBarTileEvents() {
        override val update: Map<String, Any> get() = mapOf("query" to query)
    }

    data object OnQueryCleared : SearchBarTileEvents() {
        override val update: Map<String, Any> get() = mapOf("query" to "")
    }
}
