/*
 * Describes the root of a screen: one content tile and an optional drawer tile. Screen broadcast
 * commands addressed to its id open and close the drawer and show or dismiss a snackbar.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile.tiles.internal

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("screen")
data class ScreenTileSchema(
    override val id: String,
    val content: TileSchema,
    val drawer: TileSchema? = null,
    override val events: List<EventSchema> = emptyList(),
) : TileSchema
