/*
 * Lays out the top-level screen: an optional drawer tile in a modal navigation drawer, and the
 * content tile in a scaffold with a snackbar host. The snackbar and drawer states are created here
 * and handed to a broadcast collector, so commands on the screen's broadcast can reach them.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.internal.ScreenTileSchema

/** The drawer tile in a navigation drawer, over the content tile with a snackbar host. */
object ScreenTileRenderer : TileRenderer<ScreenTileSchema> {
    @Composable
    override fun TileRenderingScope.Render(tileSchema: ScreenTileSchema) {
        // Remembered, like the drawer state below, so snackbars and the drawer keep their state
        // across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        val drawerState = rememberDrawerState(DrawerValue.Closed)

        // The collector reads only the tile's id, which updates never change.
        LaunchedEffect(screenTilesBroadcast) {
            // Built once per broadcast instance and given this effect's coroutine scope along with
            // both UI states.
            val collector = ScreenTileBroadcastCollector(
                screenTilesBroadcast.filterByTileId, tileSchema, this, snackbarHostState, drawerState,
            )
            // Each command is passed to the collector in order, one after another.
            screenTilesBroadcast.data.collect { collector(it) }
        }

        // With no drawer tile the sheet is empty, but the drawer still exists.
        ModalNavigationDrawer(
            drawerContent = { ModalDrawerSheet { tileSchema.drawer?.let { RenderChild(it) } } },
            drawerState = drawerState,
        ) {
            // The scaffold's inner padding is applied to the content box, so the content tile
            // stays inside the scaffold's reserved insets.
            Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
                Box(Modifier.padding(padding)) { RenderChild(tileSchema.content) }
            }
        }
    }
}
