/*
 * The contract for the object that runs one kind of event schema inside an event-running scope.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.events

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema

interface EventRunner<T : EventSchema> {
    suspend fun EventRunningScope.runEvent(event: T)
}
