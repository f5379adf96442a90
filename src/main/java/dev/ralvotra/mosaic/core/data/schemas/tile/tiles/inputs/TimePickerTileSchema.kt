/*
 * Describes a time field that opens a picker dialog. Confirming an hour displays the time as HH:mm
 * and passes that text to onTimeSelected, and closing fires onTimePickerClose. With no
 * selectedTime, the picker's hour starts at 00.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs

import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.StyleSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("timePicker")
data class TimePickerTileSchema(
    override val id: String,
    val kind: Kind = Kind.FILLED,
    /** HH:mm */
    val selectedTime: String? = null,
    val expanded: Boolean = false,
    val enabled: Boolean = true,
    val iconStyle: Style = Style.OUTLINED,
    val supportingText: String? = null,
    val isError: Boolean = false,
    val confirmLabel: String = "OK",
    val cancelLabel: String = "Cancel",
    val isVisible: Boolean = true,
    val style: StyleSchema? = null,
    override val events: List<EventSchema> = emptyList(),
) : TileSchema {
    enum class Kind { FILLED, OUTLINED }

    /**
     * Kept separate from the date picker and icon Style enums despite the same names, so each can
     * change on its own.
     */
    enum class Style { OUTLINED, ROUNDED, SHARP }
}
