/*
 * Waits for a press on the time field and asks the tile to open its dialog, through the tile's own
 * rendering scope.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.time_picker

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.TimePickerTileSchema
import kotlinx.coroutines.flow.first

/** While the dialog is closed, a press released on the read-only field asks to open it. */
internal suspend fun TileRenderingScope.renderEffect(interactionSource: MutableInteractionSource, tileSchema: TimePickerTileSchema) {
    // Returns at once while the dialog is open, so no second open request is sent.
    if (tileSchema.expanded) return
    // Suspends until a press is released; a cancelled press does not count.
    interactionSource.interactions.first { it is PressInteraction.Release }
    // Runs once per call, so the caller must start it again to catch a later press.
    dispatchEvent(TimePickerTileEvents.OnTimePickerOpenRequest)
}
