/*
 * Declares three string resources for icon descriptions, each read from a byte range of one shared
 * resource file, and a function that registers them by key in a caller's map. Each resource object
 * is created on first access and reused after that.
 */
package dev.ralvotra.mosaic.client.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix of the resource directory that every item below reads from.
 */
private const val MD: String = "composeResources/dev.ralvotra.mosaic.client.generated.resources/"

/**
 * An empty qualifier set, so this one item serves every locale and configuration; it spans 68
 * bytes from offset 0.
 */
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.mosaic_date_picker_calendar_icon_description: StringResource by lazy {
      StringResource(
    id = "string:mosaic_date_picker_calendar_icon_description",
    key = "mosaic_date_picker_calendar_icon_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 0, 68),
    )
)
}

/**
 * Starts at 69, one past the end of the previous entry's range of 0 to 67, and spans 64 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.mosaic_search_bar_clear_icon_description: StringResource by lazy {
      StringResource(
    id = "string:mosaic_search_bar_clear_icon_description",
    key = "mosaic_search_bar_clear_icon_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69, 64),
    )
)
}

/**
 * Starts at 134, one past the end of the range of 69 to 132, and spans 65 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.mosaic_time_picker_alarm_icon_description: StringResource by lazy {
      StringResource(
    id = "string:mosaic_time_picker_alarm_icon_description",
    key = "mosaic_time_picker_alarm_icon_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 134, 65),
    )
)
}

/**
 * Puts each resource into map under its key; reading each property here creates it if it was not
 * created yet.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("mosaic_date_picker_calendar_icon_description", Res.string.mosaic_date_picker_calendar_icon_description)
  map.put("mosaic_search_bar_clear_icon_description", Res.string.mosaic_search_bar_clear_icon_description)
  map.put("mosaic_time_picker_alarm_icon_description", Res.string.mosaic_time_picker_alarm_icon_description)
}
