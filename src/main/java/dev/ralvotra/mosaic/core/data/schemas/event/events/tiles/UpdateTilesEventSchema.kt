/*
 * Updates tiles by id when its trigger fires, merging new fields into each named tile. Each update
 * takes its fields from one of three sources, chosen by the "type" of updateData. A child event on
 * onSuccess or onFailure runs once all the updates have been tried.
 */
package dev.ralvotra.mosaic.core.data.schemas.event.events.tiles

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("updateTiles")
data class UpdateTilesEventSchema(
    override val trigger: String,
    val updates: List<Update>,
    override val events: List<EventSchema> = emptyList(),
) : EventSchema {
    /**
     * Pairs the id of the tile to change with the source of its new fields; several updates may
     * target the same tile.
     */
    @Serializable
    data class Update(
        val tileId: String,
        val updateData: UpdateData,
    ) {
        /** Where the fields merged into the tile come from. */
        @Serializable
        sealed interface UpdateData {
            /** The data the trigger fired with, which must be a map. */
            @Serializable
            @SerialName("incoming")
            data object Incoming : UpdateData

            /**
             * Values stay raw JSON, so each one can take the type of the tile field it sets, such
             * as text or a boolean.
             */
            @Serializable
            @SerialName("inline")
            data class Inline(val data: Map<String, JsonElement>) : UpdateData

            /** Each field is a template whose `{{path}}` placeholders read the incoming data. */
            @Serializable
            @SerialName("mapped")
            data class Mapped(val patterns: Map<String, String>) : UpdateData
        }
    }
}
