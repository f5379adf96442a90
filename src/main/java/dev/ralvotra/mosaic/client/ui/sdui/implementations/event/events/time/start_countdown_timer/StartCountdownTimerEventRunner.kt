/*
 * Runs a countdown event: it fires a tick trigger with the time left, waits one step and repeats,
 * then fires a finish trigger. Ticks and the finish go to the event's own nested events through
 * the scope's onTrigger, which launches them and returns without waiting, so slow handlers do not
 * delay the count.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.time.start_countdown_timer

import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunner
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunningScope
import dev.ralvotra.mosaic.core.data.schemas.event.events.time.StartCountdownTimerEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

object StartCountdownTimerEventRunner : EventRunner<StartCountdownTimerEventSchema> {
    override suspend fun EventRunningScope.runEvent(event: StartCountdownTimerEventSchema) {
        // A new timer for each run, so several countdowns can run at once without shared state.
        CountdownTimer(event, this)()
    }
}

/**
 * Holds the schema and scope of one run; invoke suspends for the whole countdown.
 */
private class CountdownTimer(
    private val schema: StartCountdownTimerEventSchema,
    private val scope: EventRunningScope,
) {

    suspend operator fun invoke() {
        // Counts down from the initial value to the step value, firing a tick and waiting one step each time.
        when (val time = schema.timerData) {
            is StartCountdownTimerEventSchema.TimerData.Milliseconds -> {
                // With initial 10 and step 3 this ticks 10, 7, 4, because values below the step
                // are never reached. A step of zero or less throws, and an initial below the step
                // goes straight to finish.
                for (left in time.initial downTo time.step step time.step) {
                    // The tick's data is the time left in milliseconds.
                    scope.onTrigger(
                        EventTriggers.onTimeTick(),
                        left,
                    )

                    // Cancelling the event's coroutine stops the loop here, and then no finish
                    // trigger fires.
                    delay(time.step.milliseconds)
                }
            }

            is StartCountdownTimerEventSchema.TimerData.Seconds -> {
                for (left in time.initial downTo time.step step time.step) {
                    // The tick here carries seconds left, not milliseconds.
                    scope.onTrigger(
                        EventTriggers.onTimeTick(),
                        left,
                    )

                    // Waits a whole number of seconds per step.
                    delay(time.step.seconds)
                }
            }
        }

        // Fires one step after the last tick, since each tick is followed by its own delay.
        scope.onTrigger(EventTriggers.onTimeFinish())
    }
}
