/*
 * Updates that a time picker tile applies to itself through dispatchEvent; each key names a field
 * of the tile's schema.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.time_picker

import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TileEvent

/** Confirming sets the time and closes the dialog; dismissing closes it; opening expands it. */
sealed class TimePickerTileEvents : TileEvent {
    data class OnTimeConfirmed(val time: String) : TimePickerTileEvents() {
        /**
         * Both fields are set in one update, so the new time and the closed dialog appear in the
         * same new tree.
         */
        override val update: Map<String, Any> get() = mapOf("selectedTime" to time, "expanded" to false)
    }

    data object OnTimePickerDismissRequest : TimePickerTileEvents() {
        /**
         * Leaves selectedTime as it was.
         */
        override val update: Map<String, Any> get() = mapOf("expanded" to false)
    }

    data object OnTimePickerOpenRequest : TimePickerTileEvents() {
        /**
         * Read by the tile's render effect only while the dialog is closed.
         */
        override val update: Map<String, Any> get() = mapOf("expanded" to true)
    }
}
