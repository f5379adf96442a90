/*
 * Declares the logo drawable as a lazily built extension on Res.drawable, and a collector that
 * registers it under its short key for the map of all drawables.
 */
package dev.ralvotra.mosaic.client.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix for every item path in this file; it must match the folder that Res prepends in readBytes
 * and getUri.
 */
private const val MD: String = "composeResources/dev.ralvotra.mosaic.client.generated.resources/"

@OptIn(ExperimentalResourceApi::class)
@delegate:ResourceContentHash(-2017602880)
internal val Res.drawable.ic_mosaic_logo: DrawableResource by lazy {
      // The single item has an empty qualifier set, so it serves every configuration.
      DrawableResource(
    id = "drawable:ic_mosaic_logo",
    items = setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_mosaic_logo.xml", -1, -1),
    )
)
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The map key drops the "drawable:" prefix that the id carries.
  map.put("ic_mosaic_logo", Res.drawable.ic_mosaic_logo)
}
