/*
 * Runs a list of events for one trigger, each in its own coroutine, and gives each runner a scope
 * that holds the trigger's data, the tiles editor and a way to fire the event's nested events.
 * runEvents finds the runner by the event's class; a nested onTrigger calls runEvents again on the
 * event's own coroutine, so nested events are children of the running event and stop when it is
 * cancelled.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.events

import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TilesEditor
import dev.ralvotra.mosaic.client.ui.sdui.implementations.eventRunners
import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * What a runner sees while it runs [event]: the data its trigger fired with, the screen's tiles
 * and the triggers of the event's own events.
 */
class EventRunningScope(
    private val event: EventSchema,
    val incomingData: Any?,
    val tilesEditor: TilesEditor,
    private val coroutineScope: CoroutineScope,
) : KoinComponent {
    /**
     * Resolves T from the global Koin container; it throws if no definition for T is registered.
     */
    inline fun <reified T : Any> get(): T = getKoin().get()

    /** Runs this event's own events that wait for [trigger], with [data] as their incoming data. */
    fun onTrigger(trigger: String, data: Any? = null) {
        coroutineScope.runEvents(event.events, trigger, data, tilesEditor)
    }

    fun logError(throwable: Throwable, tag: String) {
        System.err.println("$tag: $throwable")
    }

    /**
     * An unchecked cast: a Map with other key or value types passes here and fails only when an
     * entry is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun Any?.asMapAny(): Map<String, Any>? = this as? Map<String, Any>
}

/**
 * Runs each of [events] that waits for [trigger] in its own coroutine, through the runner
 * registered for its schema. A runner's exception is logged, not thrown.
 */
fun CoroutineScope.runEvents(events: List<EventSchema>, trigger: String, data: Any?, tilesEditor: TilesEditor) {
    for (event in events) {
        // Events with other triggers are skipped; an empty list launches nothing.
        if (event.trigger != trigger) continue
        launch {
            // The scope gets this launched coroutine, so events fired through onTrigger become its
            // children.
            val scope = EventRunningScope(event, data, tilesEditor, this)
            try {
                // getValue throws NoSuchElementException for a schema class with no runner; the
                // catch below logs it.
                @Suppress("UNCHECKED_CAST")
                with(eventRunners.getValue(event::class) as EventRunner<EventSchema>) { scope.runEvent(event) }
            } catch (exception: CancellationException) {
                // Rethrown so that cancellation still stops the coroutine instead of being logged
                // as an error.
                throw exception
            } catch (exception: Exception) {
                scope.logError(exception, "${event::class.simpleName}")
            }
        }
    }
}
