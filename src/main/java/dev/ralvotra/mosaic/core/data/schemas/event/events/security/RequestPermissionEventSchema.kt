/*
 * Asks for the listed permissions when its trigger fires. Its child events attach to the outcome
 * through triggers such as onPermissionsAcquired, onPermissionsDenied or onFailure.
 */
package dev.ralvotra.mosaic.core.data.schemas.event.events.security

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("requestPermission")
data class RequestPermissionEventSchema(
    override val trigger: String,
    val permissions: List<String>,
    override val events: List<EventSchema> = emptyList(),
) : EventSchema
