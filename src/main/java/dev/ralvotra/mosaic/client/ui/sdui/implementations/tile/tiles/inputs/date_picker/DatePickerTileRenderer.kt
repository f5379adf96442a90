/*
 * Renders a date-picker tile as a read-only text field, filled or outlined according to the
 * schema's kind, that shows the selected ISO date next to a calendar icon. While the schema is
 * expanded, a Material 3 date picker dialog is also shown. A single remembered interaction source
 * is shared by the field and a LaunchedEffect that passes it to renderEffect with this scope and
 * schema. Confirming converts the picked epoch millis back to an ISO string and reports it both as
 * a tile event and as triggers. Dismissing or cancelling sends the dismiss event and the close
 * trigger.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.date_picker

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.visible
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.ralvotra.material_symbols.MaterialSymbolStyle
import dev.ralvotra.mosaic.client.extensions.epochMillisToIsoDate
import dev.ralvotra.mosaic.client.extensions.hasErrorState
import dev.ralvotra.mosaic.client.extensions.isoDateToEpochMillis
import dev.ralvotra.mosaic.client.extensions.textOrNull
import dev.ralvotra.mosaic.client.generated.resources.Res
import dev.ralvotra.mosaic.client.generated.resources.mosaic_date_picker_calendar_icon_description
import dev.ralvotra.mosaic.client.ui.composables.icon.Icon
import dev.ralvotra.mosaic.client.ui.modifiers.styledWith
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.DatePickerTileSchema
import org.jetbrains.compose.resources.stringResource

/**
 * Material 3 DatePicker renderer.
 *
 * The [LaunchedEffect] is keyed on the remembered `interactionSource` and
 * [DatePickerTileSchema.expanded], so it only restarts when `expanded` flips.
 */
object DatePickerTileRenderer : TileRenderer<DatePickerTileSchema> {

    @Composable
    override fun TileRenderingScope.Render(tileSchema: DatePickerTileSchema) {
        // Visibility is applied before the schema style, and this one chain is reused by both
        // field kinds.
        val modifiers = Modifier.visible(tileSchema.isVisible).styledWith(
            tileSchema.style
        )

        // Remembered so the same instance survives recomposition. It keys the effect and is passed
        // to whichever field is drawn, so a fresh instance per recomposition would restart the
        // effect each time.
        val interactionSource = remember { MutableInteractionSource() }

        LaunchedEffect(interactionSource, tileSchema.expanded) {
            // this@Render passes the TileRenderingScope receiver, because a bare this inside the
            // effect lambda would be the coroutine scope.
            interactionSource.renderEffect(this@Render, tileSchema)
        }

        when (tileSchema.kind) {
            DatePickerTileSchema.Kind.FILLED -> {
                // With readOnly and an empty onValueChange, the text changes only when the
                // schema's selectedDate changes; a null date is shown as an empty field.
                TextField(
                    value = tileSchema.selectedDate ?: "",
                    onValueChange = {},
                    modifier = modifiers,
                    enabled = tileSchema.enabled,
                    readOnly = true,
                    leadingIcon = {
                        Icon(
                            "calendar_month",
                            style = when (tileSchema.iconStyle) {
                                // Each icon style maps one-to-one onto a symbol style. The
                                // outlined branch repeats this mapping, so any change must be made
                                // in both places.
                                DatePickerTileSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
                                DatePickerTileSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
                                DatePickerTileSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
                            },
                            contentDescription = stringResource(Res.string.mosaic_date_picker_calendar_icon_description)
                        )
                    },
                    interactionSource = interactionSource,
                    isError = tileSchema.hasErrorState(),
                    supportingText = tileSchema.supportingText.textOrNull(),
                )
            }

            DatePickerTileSchema.Kind.OUTLINED -> {
                OutlinedTextField(
                    value = tileSchema.selectedDate ?: "",
                    onValueChange = {},
                    modifier = modifiers,
                    enabled = tileSchema.enabled,
                    readOnly = true,
                    leadingIcon = {
                        Icon(
                            "calendar_month",
                            style = when (tileSchema.iconStyle) {
                                DatePickerTileSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
                                DatePickerTileSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
                                DatePickerTileSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
                            },
                            contentDescription = stringResource(Res.string.mosaic_date_picker_calendar_icon_description)
                        )
                    },
                    interactionSource = interactionSource,
                    isError = tileSchema.hasErrorState(),
                    supportingText = tileSchema.supportingText.textOrNull()
                )
            }
        }

        // The dialog is composed only while expanded is true. Nothing in this method sets expanded
        // to false, so the dialog stays until the schema itself changes.
        if (tileSchema.expanded) {
            // The state is created inside the if, so it is dropped when the dialog leaves
            // composition and re-seeded from selectedDate on the next open. A null date leaves the
            // picker with no selection.
            val datePickerState = rememberDatePickerState(
                initialSelectedDateMillis = tileSchema.selectedDate?.isoDateToEpochMillis()
            )

            // confirmButton reads selectedDateMillis during composition, so iso and the enabled
            // flag follow the user's pick. With no pick, iso is null, the button is disabled and
            // its click does nothing.
            DatePickerDialog(
                onDismissRequest = {
                    dispatchEvent(DatePickerTileEvents.OnDatePickerDismissRequest)
                    triggerEvent(EventTriggers.onDatePickerClose())
                },
                confirmButton = {
                    val pickedMillis = datePickerState.selectedDateMillis
                    val iso = pickedMillis?.epochMillisToIsoDate()
                    TextButton(
                        onClick = {
                            iso?.let { dateIso ->
                                dispatchEvent(
                                    DatePickerTileEvents.OnDateConfirmed(
                                        dateIso
                                    )
                                )
                                // The date trigger carries the ISO string as its argument and
                                // fires before the close trigger, so listeners see the new date
                                // before the close.
                                triggerEvent(
                                    EventTriggers.onDateSelected(),
                                    dateIso,
                                )
                                triggerEvent(EventTriggers.onDatePickerClose())
                            }
                        },
                        enabled = iso != null
                    ) {
                        // The confirm and cancel labels come from the schema.
                        Text(tileSchema.confirmLabel)
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            dispatchEvent(DatePickerTileEvents.OnDatePickerDismissRequest)
                            triggerEvent(EventTriggers.onDatePickerClose())
                        }
                    ) {
                        // Cancel sends the same event and trigger as onDismissRequest, so
                        // dismissing the dialog and pressing cancel are handled identically.
                        Text(tileSchema.cancelLabel)
                    }
                }
            ) {
                // The picker writes into the state remembered above, which is the value the
                // confirm button reads.
                DatePicker(state = datePickerState)
            }
        }
    }
}
