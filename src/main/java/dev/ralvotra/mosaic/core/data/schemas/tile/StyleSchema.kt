/*
 * Layout options a tile may carry; either field may be left out of the JSON.
 */
package dev.ralvotra.mosaic.core.data.schemas.tile

import kotlinx.serialization.Serializable

@Serializable
data class StyleSchema(
    val padding: Int? = null,
    val fillMaxWidth: Boolean = false,
)
