/*
 * Renders a time-picker tile as a read-only text field that shows the selected time, and opens a
 * Material 3 time-picker dialog whenever the schema's expanded flag is true. The field's
 * interaction source is remembered and passed to renderEffect, which runs inside a LaunchedEffect
 * keyed on that source and on expanded. Confirming turns the dialog's hour and minute into an ISO
 * time string, dispatches it as a tile event, then fires the selection trigger and the close
 * trigger. Dismissing or cancelling dispatches a dismiss event and the close trigger. Nothing here
 * hides the dialog locally, so it stays shown until a schema arrives with expanded set to false.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.time_picker

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.visible
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDialog
import androidx.compose.material3.TimePickerDialogDefaults
import androidx.compose.material3.TimePickerDisplayMode
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.ralvotra.material_symbols.MaterialSymbolStyle
import dev.ralvotra.mosaic.client.extensions.hasErrorState
import dev.ralvotra.mosaic.client.extensions.hourMinuteToIsoTime
import dev.ralvotra.mosaic.client.extensions.isoTimeToHourMinute
import dev.ralvotra.mosaic.client.extensions.textOrNull
import dev.ralvotra.mosaic.client.generated.resources.Res
import dev.ralvotra.mosaic.client.generated.resources.mosaic_time_picker_alarm_icon_description
import dev.ralvotra.mosaic.client.ui.composables.icon.Icon
import dev.ralvotra.mosaic.client.ui.modifiers.styledWith
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.TimePickerTileSchema
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own: everything comes from the schema or from values remembered in the
 * composition.
 */
object TimePickerTileRenderer: TileRenderer<TimePickerTileSchema> {
    @Composable
    override fun TileRenderingScope.Render(tileSchema: TimePickerTileSchema) {
        // Built once and shared by both field kinds, so visibility and styling match whichever
        // kind is drawn.
        val modifier = Modifier
            .visible(tileSchema.isVisible)
            .styledWith(tileSchema.style)

        // Remembered so the same instance survives recomposition; a new instance each time would
        // change the LaunchedEffect key, restart the effect and give the field a different source.
        val interactionSource = remember { MutableInteractionSource() }

        // Toggling expanded cancels the running effect and starts a new one with the current
        // schema.
        LaunchedEffect(interactionSource, tileSchema.expanded) {
            renderEffect(interactionSource, tileSchema)
        }

        when (tileSchema.kind) {
            // The field is read-only and onValueChange ignores input, so its text changes only
            // through the schema's selectedTime, with an empty string when that is null.
            TimePickerTileSchema.Kind.FILLED -> TextField(
                value = tileSchema.selectedTime ?: "",
                onValueChange = {},
                modifier = modifier,
                enabled = tileSchema.enabled,
                readOnly = true,
                leadingIcon = {
                    Icon(
                        name = "alarm",
                        style = when (tileSchema.iconStyle) {
                            // Maps the schema's icon style one-to-one onto the symbol style.
                            TimePickerTileSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
                            TimePickerTileSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
                            TimePickerTileSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
                        },
                        contentDescription = stringResource(Res.string.mosaic_time_picker_alarm_icon_description)
                    )
                },
                supportingText = tileSchema.supportingText.textOrNull(),
                isError = tileSchema.hasErrorState(),
                interactionSource = interactionSource
            )

            TimePickerTileSchema.Kind.OUTLINED -> OutlinedTextField(
                value = tileSchema.selectedTime ?: "",
                onValueChange = {},
                modifier = modifier,
                enabled = tileSchema.enabled,
                readOnly = true,
                leadingIcon = {
                    Icon(
                        name = "alarm",
                        style = when (tileSchema.iconStyle) {
                            TimePickerTileSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
                            TimePickerTileSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
                            TimePickerTileSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
                        },
                        contentDescription = stringResource(Res.string.mosaic_time_picker_alarm_icon_description)
                    )
                },
                supportingText = tileSchema.supportingText.textOrNull(),
                isError = tileSchema.hasErrorState(),
                interactionSource = interactionSource
            )
        }

        // Show dialog when expanded
        if (tileSchema.expanded) {
            // initialValue is null when no time is selected or when parsing yields null; the
            // dialog then opens at 00:00.
            val initialValue = tileSchema.selectedTime?.let { isoTimeToHourMinute(it) }
            // This state is created only while the dialog is in the composition, so the initial
            // values are read on each opening and later schema changes do not reset it mid-edit.
            // is24Hour is fixed to true, so hour ranges from 0 to 23 whatever the locale.
            val timePickerState = rememberTimePickerState(
                initialHour = initialValue?.first ?: 0,
                initialMinute = initialValue?.second ?: 0,
                is24Hour = true
            )

            // Back presses and outside taps go through onDismissRequest and behave like the cancel
            // button. Confirm sends the tile event first, then the selection trigger with the ISO
            // string, and closes last, so handlers see the new time before the close.
            TimePickerDialog(
                onDismissRequest = {
                    dispatchEvent(TimePickerTileEvents.OnTimePickerDismissRequest)
                    triggerEvent(EventTriggers.onTimePickerClose())
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            val iso = hourMinuteToIsoTime(timePickerState.hour, timePickerState.minute)
                            dispatchEvent(TimePickerTileEvents.OnTimeConfirmed(iso))
                            triggerEvent(EventTriggers.onTimeSelected(), iso)
                            triggerEvent(EventTriggers.onTimePickerClose())
                        }
                    ) {
                        // Both button labels come straight from the schema, with no default text.
                        Text(tileSchema.confirmLabel)
                    }
                },
                title = {
                    TimePickerDialogDefaults.Title(displayMode = TimePickerDisplayMode.Picker)
                },
                dismissButton = {
                    TextButton(onClick = {
                        dispatchEvent(TimePickerTileEvents.OnTimePickerDismissRequest)
                        triggerEvent(EventTriggers.onTimePickerClose())
                    }) {
                        Text(tileSchema.cancelLabel)
                    }
                }
            ) {
                // The vertical layout is used whatever the screen orientation.
                TimePicker(
                    state = timePickerState,
                    layoutType = TimePickerLayoutType.Vertical
                )
            }
        }
    }
}
