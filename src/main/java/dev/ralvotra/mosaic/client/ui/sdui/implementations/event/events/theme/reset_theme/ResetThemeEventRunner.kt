/*
 * Restores the color scheme held by the scope's MosaicColors and then fires success; there is no
 * failure path, so an exception thrown by the reset propagates out of runEvent and success is not
 * fired.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.theme.reset_theme

import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunner
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunningScope
import dev.ralvotra.mosaic.client.ui.theme.MosaicColors
import dev.ralvotra.mosaic.core.data.schemas.event.events.theme.ResetThemeEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers

object ResetThemeEventRunner : EventRunner<ResetThemeEventSchema> {
    override suspend fun EventRunningScope.runEvent(event: ResetThemeEventSchema) {
        get<MosaicColors>().resetColorScheme()
        onTrigger(EventTriggers.onSuccess())
    }
}
