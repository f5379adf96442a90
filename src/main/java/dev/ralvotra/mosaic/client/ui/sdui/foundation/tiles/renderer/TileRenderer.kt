/*
 * The contract for drawing one kind of tile schema; Render runs inside that tile's scope, so it
 * can render children and dispatch events.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer

import androidx.compose.runtime.Composable
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema

interface TileRenderer<T : TileSchema> {
    @Composable
    fun TileRenderingScope.Render(tileSchema: T)
}
