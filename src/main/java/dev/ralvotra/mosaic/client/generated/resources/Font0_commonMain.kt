/*
 * Declares the regular and italic Jost fonts, each a lazily built FontResource with a single file
 * item. A collector puts both into the caller's map under their short names. Because the collector
 * reads both properties, calling it creates both FontResource objects.
 */
package dev.ralvotra.mosaic.client.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/dev.ralvotra.mosaic.client.generated.resources/"

@OptIn(ExperimentalResourceApi::class)
@delegate:ResourceContentHash(-1235295974)
internal val Res.font.jost: FontResource by lazy {
      FontResource(
    id = "font:jost",
    items = setOf(
        ResourceItem(setOf(), "${MD}font/jost.ttf", -1, -1),
    )
)
}

@OptIn(ExperimentalResourceApi::class)
@delegate:ResourceContentHash(542326819)
internal val Res.font.jostItalic: FontResource by lazy {
      // The italic face is a separate resource with its own file, not a qualified item of jost.
      FontResource(
    id = "font:jostItalic",
    items = setOf(
        ResourceItem(setOf(), "${MD}font/jostItalic.ttf", -1, -1),
    )
)
}

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Insertion order here sets the iteration order of the font map: jost first, then jostItalic.
  map.put("jost", Res.font.jost)
  map.put("jostItalic", Res.font.jostItalic)
}
