/*
 * Maps icon-schema styles onto the symbol library's styles and reads the error flag of picker
 * tiles.
 */
package dev.ralvotra.mosaic.client.extensions

import dev.ralvotra.material_symbols.MaterialSymbolStyle
import dev.ralvotra.mosaic.core.data.schemas.icon.IconSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.DatePickerTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.TimePickerTileSchema

/**
 * The when is exhaustive, so a style added to the schema fails to compile here until it is mapped.
 */
fun IconSchema.Style.toMaterialSymbolStyle(): MaterialSymbolStyle = when (this) {
    IconSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
    IconSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
    IconSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
}

/**
 * Returns the schema's isError flag unchanged.
 */
fun DatePickerTileSchema.hasErrorState(): Boolean = isError

/**
 * Returns the schema's isError flag unchanged, as for the date picker.
 */
fun TimePickerTileSchema.hasErrorState(): Boolean = isError
