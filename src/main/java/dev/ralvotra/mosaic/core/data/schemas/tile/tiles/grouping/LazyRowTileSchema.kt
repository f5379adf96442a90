/*
 * Describes a lazily composed horizontal list of child tiles of any registered type. Row scroll
 * commands addressed to its id move it to an index, to its start or to its end.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.StyleSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lazyRow")
data class LazyRowTileSchema(
    override val id: String,
    val tiles: List<TileSchema>,
    val isVisible: Boolean = true,
    val style: StyleSchema? = null,
    override val events: List<EventSchema> = emptyList(),
) : TileSchema
