/*
 * Writes new data to each tile named in the event. The data comes from one of three sources: the
 * scope's incoming data read as a map, the inline map carried in the update, or patterns each
 * filled from incoming data by TemplateProcessor. A bad update is logged and skipped without
 * stopping the rest. After the loop exactly one trigger fires: failure if any update failed,
 * success otherwise.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.tiles.update_tiles

import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunner
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunningScope
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.data.transform_data.TemplateProcessor
import dev.ralvotra.mosaic.core.data.schemas.event.events.tiles.UpdateTilesEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers

object UpdateTilesEventRunner: EventRunner<UpdateTilesEventSchema> {

    override suspend fun EventRunningScope.runEvent(event: UpdateTilesEventSchema) {
        // Set by any of the three failure paths and never reset, so one bad update out of five
        // still ends in onFailure.
        var anyErrorOccurred = false

        for (update in event.updates) {
            val data: Map<String, Any> = when(val updateData = update.updateData) {
                is UpdateTilesEventSchema.Update.UpdateData.Incoming -> {
                    // If asMapAny gives null, continue skips updateTile for this tile only.
                    val mapIncomingData = incomingData.asMapAny()
                    if (mapIncomingData == null) {
                        anyErrorOccurred = true
                        logError(
                            IllegalArgumentException("incomingData is not a map, nothing to update on tile '${update.tileId}'"),
                            "${UpdateTilesEventRunner::class.simpleName}"
                        )
                        continue
                    }
                    mapIncomingData
                }
                is UpdateTilesEventSchema.Update.UpdateData.Inline -> {
                    updateData.data
                }
                is UpdateTilesEventSchema.Update.UpdateData.Mapped -> {
                    // Each pattern is resolved against the incoming data
                    val processedData = runCatching {
                        updateData.patterns.mapValues { (_, value) ->
                            TemplateProcessor.applyTemplate(value, incomingData)
                        }
                    }
                    // runCatching wraps the whole mapValues call, so one failing pattern drops the
                    // entire mapped update rather than writing a partial map.
                    val exception = processedData.exceptionOrNull()

                    if (exception == null) {
                        processedData.getOrThrow()
                    } else {
                        anyErrorOccurred = true
                        logError(
                            exception,
                            "${UpdateTilesEventRunner::class.simpleName}"
                        )
                        continue
                    }
                }
            }

            // updateTile reports failure through a Result rather than by throwing, so a failure
            // here is logged and flagged and the loop moves on.
            val exception = tilesEditor.updateTile(update.tileId, data).exceptionOrNull()
            if (exception != null) {
                anyErrorOccurred = true
                logError(
                    exception,
                    "${UpdateTilesEventRunner::class.simpleName}"
                )
            }
        }

        // With an empty updates list the loop never runs and the flag stays false, so success
        // fires.
        if (anyErrorOccurred) {
            onTrigger(EventTriggers.onFailure())
        } else {
            onTrigger(EventTriggers.onSuccess())
        }
    }
}
