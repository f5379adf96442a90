/*
 * Routes screen-tile broadcast messages to one screen's snackbar and navigation drawer. Each
 * handled message starts its own coroutine in the given scope, so showing or dismissing runs apart
 * from the broadcast collection. Messages of other broadcast types are ignored.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen

import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileScreenTilesBroadcastData.DismissNavigationDrawer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileScreenTilesBroadcastData.DismissSnackbar
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileScreenTilesBroadcastData.DisplayNavigationDrawer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileScreenTilesBroadcastData.DisplaySnackbar
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope passed in owns every coroutine this collector launches, so cancelling it also cancels
 * any show or dismiss still running.
 */
internal class ScreenTileBroadcastCollector(private val filterByTileId: Boolean, private val tile: TileSchema, private val coroutineScope: CoroutineScope, private val snackbarHostState: SnackbarHostState, private val navigationDrawerState: DrawerState) {
    /**
     * Although declared suspend, the body only calls launch and returns, so the caller never waits
     * for the snackbar or drawer helpers to finish.
     */
    suspend operator fun invoke(data: ScreenTilesBroadcastData) {
        // Any other ScreenTilesBroadcastData subtype falls through with no effect.
        if (data is ScreenTileScreenTilesBroadcastData)
            // With filtering off, every screen-tile message is handled whatever its tileId.
            if (filterByTileId) {
                // For example, with tile.id "a", a message carrying tileId "b" is dropped
                // silently.
                if (data.tileId == tile.id) when (data) {
                    is DisplaySnackbar -> coroutineScope.launch { displaySnackbar(data, snackbarHostState) }
                    is DismissSnackbar -> coroutineScope.launch { dismissSnackbar(snackbarHostState) }
                    is DisplayNavigationDrawer -> coroutineScope.launch { displayNavigationDrawer(navigationDrawerState) }
                    is DismissNavigationDrawer -> coroutineScope.launch { dismissNavigationDrawer(navigationDrawerState) }
                }
            } else when (data) {
                is DisplaySnackbar -> coroutineScope.launch { displaySnackbar(data, snackbarHostState) }
                is DismissSnackbar -> coroutineScope.launch { dismissSnackbar(snackbarHostState) }
                is DisplayNavigationDrawer -> coroutineScope.launch { displayNavigationDrawer(navigationDrawerState) }
                is DismissNavigationDrawer -> coroutineScope.launch { dismissNavigationDrawer(navigationDrawerState) }
            }
    }
}
