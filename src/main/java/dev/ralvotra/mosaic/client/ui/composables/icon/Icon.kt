/*
 * Provides two Icon composables. The first draws a named Material Symbol from explicit options.
 * The second reads an IconSchema, converts its color, size and style, and delegates to the first.
 */
package dev.ralvotra.mosaic.client.ui.composables.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dev.ralvotra.material_symbols.MaterialSymbol
import dev.ralvotra.material_symbols.MaterialSymbolStyle
import dev.ralvotra.mosaic.client.extensions.toComposeColor
import dev.ralvotra.mosaic.client.extensions.toMaterialSymbolStyle
import dev.ralvotra.mosaic.core.data.schemas.icon.IconSchema

/**
 * A null tint or size is handed unchanged to MaterialSymbol, which decides how to treat it.
 */
@Composable
fun Icon(
    name: String,
    modifier: Modifier = Modifier,
    filled: Boolean = false,
    tint: Color? = null,
    size: Dp? = null,
    style: MaterialSymbolStyle = MaterialSymbolStyle.OUTLINED,
    contentDescription: String? = null
) {
    MaterialSymbol(
        name = name,
        contentDescription = contentDescription,
        modifier = modifier,
        style = style,
        filled = filled,
        size = size,
        tint = tint
    )
}

/**
 * This overload takes no contentDescription, so the delegated call always passes null for it.
 */
@Composable
fun Icon(
    schema: IconSchema,
    filled: Boolean = false,
    modifier: Modifier = Modifier
) {
    // A missing color or size stays null; a size of 24 becomes 24.dp.
    Icon(
        name = schema.name,
        modifier = modifier,
        filled = filled,
        tint = schema.color?.toComposeColor(),
        size = schema.size?.dp,
        style = schema.style.toMaterialSymbolStyle()
    )
}
