/*
 * Every event holds a trigger name and its own child events, so the events on a tile form a tree
 * of runners and their follow-ups.
 */
package dev.ralvotra.mosaic.core.data.schemas.event

/**
 * Runs when a trigger named [trigger] fires on its tile, or on its parent event. Its own [events]
 * are those that its runner's triggers can fire.
 */
interface EventSchema {
    val trigger: String
    val events: List<EventSchema>
}
