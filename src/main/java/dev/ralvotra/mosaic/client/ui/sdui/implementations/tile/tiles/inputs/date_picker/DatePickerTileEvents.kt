/*
 * Updates that a date picker tile applies to itself through dispatchEvent; each key names a field
 * of the tile's schema.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.date_picker

import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TileEvent

/** Confirming sets the date and closes the dialog; dismissing closes it; opening expands it. */
sealed class DatePickerTileEvents : TileEvent {
    data class OnDateConfirmed(val date: String) : DatePickerTileEvents() {
        /**
         * Both fields are set in one update, so the new date and the closed dialog appear in the
         * same new tree.
         */
        override val update: Map<String, Any> get() = mapOf("selectedDate" to date, "expanded" to false)
    }

    data object OnDatePickerDismissRequest : DatePickerTileEvents() {
        /**
         * Leaves selectedDate as it was.
         */
        override val update: Map<String, Any> get() = mapOf("expanded" to false)
    }

    data object OnDatePickerOpenRequest : DatePickerTileEvents() {
        /**
         * Read by the tile's render effect only while the dialog is closed.
         */
        override val update: Map<String, Any> get() = mapOf("expanded" to true)
    }
}
