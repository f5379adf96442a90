/*
 * Builds screen JSON as plain strings for Compose UI tests and shows it through MosaicScreen.
 * screenOf wraps tile JSON in a lazy column, label gives a datePicker tile, and show gives an
 * event whose mapped pattern writes that tile's supportingText. Arguments go into the JSON
 * unescaped, so they must hold no quotes or backslashes.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcast
import dev.ralvotra.mosaic.core.data.schemas.schemaJson
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema

/** Shows the screen decoded from [json] as the program does. */
fun ComposeContentTestRule.setScreen(json: String, broadcast: ScreenTilesBroadcast = ScreenTilesBroadcast()) {
    // Decoding runs before setContent, so malformed JSON throws here in the test.
    val screen = schemaJson.decodeFromString<TileSchema>(json)
    // Passing a broadcast lets the test keep the instance the screen uses.
    setContent { MaterialTheme { MosaicScreen(screen, broadcast) } }
}

/** A screen whose content is a lazy column of [tiles]. */
fun screenOf(vararg tiles: String) =
    """{"type":"screen","id":"screen","content":{"type":"lazyColumn","id":"column","tiles":[${tiles.joinToString(",")}]}}"""

/** A tile that shows its supporting text, for events to write to. */
fun label(id: String, text: String = "") = """{"type":"datePicker","id":"$id","supportingText":"$text"}"""

/** An updateTiles event on [trigger] that sets [tileId]'s supporting text from [pattern]. */
fun show(trigger: String, tileId: String, pattern: String) =
    """{"type":"updateTiles","trigger":"$trigger","updates":[{"tileId":"$tileId","updateData":{"type":"mapped","patterns":{"supportingText":"$pattern"}}}]}"""
