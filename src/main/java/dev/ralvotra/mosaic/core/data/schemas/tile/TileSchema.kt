/*
 * Every tile has an id, which broadcast commands and tile updates use to find it, and the list of
 * events attached to it.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema

/**
 * A tile of a screen, told apart in JSON by its "type". Its events run when a trigger of the same
 * name fires on it.
 */
interface TileSchema {
    val id: String
    val events: List<EventSchema>
}
