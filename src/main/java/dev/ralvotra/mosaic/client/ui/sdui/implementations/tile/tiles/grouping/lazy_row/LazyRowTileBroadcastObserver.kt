/*
 * Applies row scroll commands from a screen broadcast to one lazy row's scroll state. The renderer
 * calls this for every broadcast item and passes its own schema both as tile, for the id check,
 * and as tileSchema, for the child count.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.lazy_row

import androidx.compose.foundation.lazy.LazyListState
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.row.RowTileScreenTilesBroadcastData
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyRowTileSchema

/**
 * Suspends until the scroll or animation call returns.
 */
internal suspend fun observeLazyRowTileBroadcast(
    data: ScreenTilesBroadcastData,
    filterByTileId: Boolean,
    tile: TileSchema,
    lazyListState: LazyListState,
    tileSchema: LazyRowTileSchema,
) {
    // Other broadcast types are ignored, so they never scroll this row.
    if (data !is RowTileScreenTilesBroadcastData) return
    // With filtering on, only broadcasts carrying this tile's id act. With it off, every lazy row
    // receiving the broadcast scrolls.
    if (filterByTileId && data.tileId != tile.id) return
    // The when is exhaustive over the sealed row commands, because the type check above narrowed
    // data.
    when (data) {
        is RowTileScreenTilesBroadcastData.ScrollToStart -> {
            // Index 0 is the first child tile.
            if (data.smoothly) lazyListState.animateScrollToItem(0)
            else lazyListState.scrollToItem(0)
        }
        is RowTileScreenTilesBroadcastData.ScrollTo -> {
            // The index is passed on as given.
            if (data.smoothly) lazyListState.animateScrollToItem(data.index)
            else lazyListState.scrollToItem(data.index)
        }
        is RowTileScreenTilesBroadcastData.ScrollToEnd -> {
            // The index is the tile count, one past the last tile's index. For example, 5 tiles
            // gives index 5 while the last tile sits at 4.
            val total = tileSchema.tiles.size
            // smoothly chooses an animated scroll, which suspends until the animation ends, over
            // an instant jump to the same target.
            if (data.smoothly) lazyListState.animateScrollToItem(total)
            else lazyListState.scrollToItem(total)
        }
    }
}
