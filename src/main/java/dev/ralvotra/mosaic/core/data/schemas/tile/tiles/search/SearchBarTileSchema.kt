/*
 * Describes a search bar holding the current query and a placeholder shown while the query is
 * empty. Optional leading and trailing tiles sit at its ends. Typing fires onQueryChanged, the
 * keyboard action fires onSearch, and the clear button fires onQueryCleared.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile.tiles.search

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.StyleSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("searchBar")
data class SearchBarTileSchema(
    override val id: String,
    val query: String = "",
    val placeholder: String? = null,
    val leadingIcon: TileSchema? = null,
    val trailingIcon: TileSchema? = null,
    val clearIconStyle: Style = Style.OUTLINED,
    val isVisible: Boolean = true,
    val style: StyleSchema? = null,
    override val events: List<EventSchema> = emptyList(),
) : TileSchema {
    /**
     * Styles only the built-in clear icon; the leading and trailing icons are full tiles with
     * their own schemas.
     */
    enum class Style { OUTLINED, ROUNDED, SHARP }
}
