/*
 * Describes an icon by its symbol name, with an optional colour, an optional size and a style. A
 * size of 40 draws a 40 dp wide icon.
 */
package dev.ralvotra.mosaic.core.data.schemas.icon

import kotlinx.serialization.Serializable

@Serializable
data class IconSchema(
    val name: String,
    /** #RRGGBB or #AARRGGBB */
    val color: String? = null,
    val size: Int? = null,
    val style: Style = Style.OUTLINED,
) {
    enum class Style { OUTLINED, ROUNDED, SHARP }
}
