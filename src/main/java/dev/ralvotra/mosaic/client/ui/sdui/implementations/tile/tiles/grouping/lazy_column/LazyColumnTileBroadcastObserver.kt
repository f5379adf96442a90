/*
 * Moves a lazy column's scroll position in response to a screen-wide broadcast. Broadcasts that
 * are not column broadcasts are ignored, and so are those addressed to another tile id when
 * filtering is on. The three scroll commands move the LazyListState to the top, to a given index,
 * or to the end, each either animated or at once. Because it suspends, the caller must run it
 * inside a coroutine.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.lazy_column

import androidx.compose.foundation.lazy.LazyListState
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.column.ColumnTileScreenTilesBroadcastData
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyColumnTileSchema

suspend fun observeLazyColumnTileBroadcast(
    data: ScreenTilesBroadcastData,
    filterByTileId: Boolean,
    tile: TileSchema,
    lazyListState: LazyListState,
    tileSchema: LazyColumnTileSchema,
) {
    if (data !is ColumnTileScreenTilesBroadcastData) {
        return
    }

    // When filterByTileId is false, every column broadcast is applied, whatever its tileId.
    if (filterByTileId && data.tileId != tile.id) {
        return
    }

    when (data) {
        is ColumnTileScreenTilesBroadcastData.ScrollToTop -> {
            if (data.smoothly) {
                // Suspends until the animation ends.
                lazyListState.animateScrollToItem(index = 0)
            } else {
                lazyListState.scrollToItem(index = 0)
            }
        }

        is ColumnTileScreenTilesBroadcastData.ScrollTo -> {
            // The index is passed on unchanged, with no range check here.
            val index = data.index

            if (data.smoothly) {
                lazyListState.animateScrollToItem(index = index)
            } else {
                lazyListState.scrollToItem(index = index)
            }
        }

        is ColumnTileScreenTilesBroadcastData.ScrollToBottom -> {
            // Uses the child count as the index, which is one past the last child: 5 child tiles
            // give index 5.
            val index = tileSchema.tiles.size

            if (data.smoothly) {
                lazyListState.animateScrollToItem(index = index)
            } else {
                lazyListState.scrollToItem(index = index)
            }
        }
    }
}
