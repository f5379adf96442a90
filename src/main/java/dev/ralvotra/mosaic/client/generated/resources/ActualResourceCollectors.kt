/*
 * Builds one insertion-ordered map per resource kind, from short key to resource object, and
 * exposes each map as a read-only extension property on Res. Drawable, string and font maps are
 * filled by collector functions that put entries into the map passed to them. The string-array and
 * plural maps stay empty. Each map is built once, on its first read, through Kotlin's lazy
 * delegate.
 */
package dev.ralvotra.mosaic.client.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * LinkedHashMap keeps the order in which collectors put entries, so iteration follows it; for
 * fonts, "jost" comes before "jostItalic".
 */
private val allDrawableResourcesLazy: Map<String, DrawableResource> by lazy {
     LinkedHashMap<String, DrawableResource>().apply {
         _collectCommonMainDrawable0Resources(this)
     }
}

/**
 * Every call returns the same cached map; the Res receiver only scopes the name.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy

private val allStringResourcesLazy: Map<String, StringResource> by lazy {
     LinkedHashMap<String, StringResource>().apply {
         _collectCommonMainString0Resources(this)
     }
}

internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy

/**
 * No collector is called here, so this map is always empty.
 */
private val allStringArrayResourcesLazy: Map<String, StringArrayResource> by lazy {
     LinkedHashMap<String, StringArrayResource>().apply {
     }
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy

private val allPluralStringResourcesLazy: Map<String, PluralStringResource> by lazy {
     LinkedHashMap<String, PluralStringResource>().apply {
     }
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy

private val allFontResourcesLazy: Map<String, FontResource> by lazy {
     LinkedHashMap<String, FontResource>().apply {
         _collectCommonMainFont0Resources(this)
     }
}

internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy
