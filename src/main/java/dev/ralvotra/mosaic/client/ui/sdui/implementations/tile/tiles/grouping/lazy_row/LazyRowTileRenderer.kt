/*
 * Draws a lazily laid out horizontal list of child tiles and hands each broadcast command to the
 * row observer, together with the list's scroll state.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.lazy_row

import androidx.compose.foundation.layout.visible
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import dev.ralvotra.mosaic.client.ui.modifiers.styledWith
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyRowTileSchema

object LazyRowTileRenderer : TileRenderer<LazyRowTileSchema> {
    @Composable
    override fun TileRenderingScope.Render(tileSchema: LazyRowTileSchema) {
        // Remembered so the scroll position survives recomposition and is the state the broadcast
        // commands move.
        val lazyListState = rememberLazyListState()
        // The collector started below outlives recompositions, so it reads the latest schema, and
        // so the latest child count, through this.
        val currentTileSchema by rememberUpdatedState(tileSchema)

        // Restarted only when the broadcast instance changes; each command is handled before the
        // next one is collected.
        LaunchedEffect(screenTilesBroadcast) {
            screenTilesBroadcast.data.collect { data ->
                observeLazyRowTileBroadcast(
                    data, screenTilesBroadcast.filterByTileId, currentTileSchema, lazyListState, currentTileSchema,
                )
            }
        }

        LazyRow(
            modifier = Modifier.visible(tileSchema.isVisible).styledWith(tileSchema.style),
            state = lazyListState,
        ) {
            // Each child goes through RenderChild, so it gets its own scope and renderer.
            items(tileSchema.tiles) { RenderChild(it) }
        }
    }
}
