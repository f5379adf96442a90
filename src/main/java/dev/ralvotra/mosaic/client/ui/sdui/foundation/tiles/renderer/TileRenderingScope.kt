/*
 * Each tile is drawn inside a scope that carries the screen's tiles editor, broadcast and
 * coroutine scope, plus the tile itself. RenderChild creates the child's scope and picks its
 * renderer by schema class, while triggerEvent and dispatchEvent act on the scope's own tile.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.runEvents
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcast
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TileEvent
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TilesEditor
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tileRenderers
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.coroutines.CoroutineScope

/**
 * What a renderer sees while it draws [tile]; the screen's root scope has no tile of its own.
 */
class TileRenderingScope(
    private val tilesEditor: TilesEditor,
    val screenTilesBroadcast: ScreenTilesBroadcast,
    private val coroutineScope: CoroutineScope,
    private val tile: TileSchema? = null,
) {
    /** Runs this tile's events that wait for [trigger], with [data] as their incoming data. */
    fun triggerEvent(trigger: String, data: Any? = null) {
        // In the root scope tile is null, so nothing runs.
        tile?.let { coroutineScope.runEvents(it.events, trigger, data, tilesEditor) }
    }

    /** Applies the event's update to this tile. */
    fun dispatchEvent(event: TileEvent) {
        // Updates the tile by id, so the change appears in a new tree; a failed update is only
        // printed to stderr.
        tile?.let { tilesEditor.updateTile(it.id, event.update) }
            ?.onFailure { System.err.println("${TileRenderingScope::class.simpleName}: $it") }
    }

    @Composable
    fun RenderChild(tileSchema: TileSchema) {
        // Keyed on the schema, so an edited tile gets a new scope that holds its new events and
        // values.
        val scope = remember(tileSchema) {
            TileRenderingScope(tilesEditor, screenTilesBroadcast, coroutineScope, tileSchema)
        }
        // getValue throws NoSuchElementException during composition for a schema class missing
        // from tileRenderers.
        @Suppress("UNCHECKED_CAST")
        with(tileRenderers.getValue(tileSchema::class) as TileRenderer<TileSchema>) { scope.Render(tileSchema) }
    }
}
