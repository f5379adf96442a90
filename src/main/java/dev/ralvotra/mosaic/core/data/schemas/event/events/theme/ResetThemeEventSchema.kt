/*
 * Restores the default colour scheme when its trigger fires; a child event on onSuccess runs after
 * the reset.
 */
package dev.ralvotra.mosaic.core.data.schemas.event.events.theme

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("resetTheme")
data class ResetThemeEventSchema(
    override val trigger: String,
    override val events: List<EventSchema> = emptyList(),
) : EventSchema
