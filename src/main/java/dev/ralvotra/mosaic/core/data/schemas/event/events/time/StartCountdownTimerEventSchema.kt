/*
 * Counts down from initial by step, in milliseconds or seconds depending on the "type" of
 * timerData. Each tick passes the remaining count to onTimeTick. When the count reaches zero,
 * onTimeFinish fires instead of a tick: seconds 3 step 1 ticks 3, 2 and 1, then finishes.
 */
package dev.ralvotra.mosaic.core.data.schemas.event.events.time

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("startCountdownTimer")
data class StartCountdownTimerEventSchema(
    override val trigger: String,
    val timerData: TimerData,
    override val events: List<EventSchema> = emptyList(),
) : EventSchema {
    @Serializable
    sealed interface TimerData {
        @Serializable
        @SerialName("milliseconds")
        data class Milliseconds(val initial: Long, val step: Long) : TimerData

        @Serializable
        @SerialName("seconds")
        data class Seconds(val initial: Long, val step: Long) : TimerData
    }
}
