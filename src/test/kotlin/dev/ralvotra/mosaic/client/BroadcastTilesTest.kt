/*
 * Checks that commands sent through a ScreenTilesBroadcast reach the tile whose id they name,
 * covering column and row scrolling, a screen's snackbar and drawer, and a broadcast that skips
 * the id check. Each test sets a screen built from JSON and sends commands one at a time through
 * send. It then looks for label texts, which show where a list has scrolled to.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcast
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.column.ColumnTileScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.row.RowTileScreenTilesBroadcastData
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileScreenTilesBroadcastData
import dev.ralvotra.mosaic.core.data.schemas.schemaJson
import org.junit.Rule
import org.junit.Test

class BroadcastTilesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * One broadcast per test instance. It is passed to the screen when the screen is set, so
     * commands sent later reach the tiles composed from it.
     */
    private val broadcast = ScreenTilesBroadcast()

    /**
     * Thirty label tiles whose text is the prefix, a space and the index, for example "tile 20".
     * That is more than fit on screen at once, so each scroll can be seen in which labels exist.
     */
    private fun labels(prefix: String) = (0 until 30).map { label("$prefix$it", "$prefix $it") }.toTypedArray()

    /**
     * Wraps the same thirty labels in a lazyRow with id "row"; the row tests and the filter test
     * address that id.
     */
    private fun rowScreen(prefix: String) =
        screenOf("""{"type":"lazyRow","id":"row","tiles":[${labels(prefix).joinToString(",")}]}""")

    /**
     * Waits for idle after each command, so scrolling, snackbar and drawer animations have settled
     * before the next assertion.
     */
    private fun send(data: ScreenTilesBroadcastData) {
        broadcast.broadcast(data)
        rule.waitForIdle()
    }

    @Test
    fun aLazyColumnScrollsWhereItIsTold() {
        rule.setScreen(screenOf(*labels("tile")), broadcast)
        send(ColumnTileScreenTilesBroadcastData.ScrollTo("column", 20))
        rule.onNodeWithText("tile 20").assertIsDisplayed()
        // A lazy list doesn't compose items far off screen, so after scrolling to 20 the first
        // label doesn't exist at all.
        rule.onNodeWithText("tile 0").assertDoesNotExist()
        // Smooth scrolling must still stop exactly at the last index, 29.
        send(ColumnTileScreenTilesBroadcastData.ScrollToBottom("column", smoothly = true))
        rule.onNodeWithText("tile 29").assertIsDisplayed()
        send(ColumnTileScreenTilesBroadcastData.ScrollToTop("column"))
        rule.onNodeWithText("tile 0").assertIsDisplayed()
    }

    @Test
    fun aLazyRowScrollsWhereItIsTold() {
        rule.setScreen(rowScreen("tile"), broadcast)
        send(RowTileScreenTilesBroadcastData.ScrollTo("row", 20, smoothly = true))
        rule.onNodeWithText("tile 20").assertIsDisplayed()
        rule.onNodeWithText("tile 0").assertDoesNotExist()
        send(RowTileScreenTilesBroadcastData.ScrollToEnd("row"))
        rule.onNodeWithText("tile 29").assertIsDisplayed()
        send(RowTileScreenTilesBroadcastData.ScrollToStart("row"))
        rule.onNodeWithText("tile 0").assertIsDisplayed()
    }

    @Test
    fun aScreenShowsItsSnackbarAndDrawer() {
        rule.setScreen(
            """{"type":"screen","id":"screen","content":${label("content", "Content")},"drawer":${label("drawer", "In the drawer")}}""",
            broadcast,
        )
        send(ScreenTileScreenTilesBroadcastData.DisplaySnackbar("screen", "Saved"))
        rule.onNodeWithText("Saved").assertIsDisplayed()
        send(ScreenTileScreenTilesBroadcastData.DismissSnackbar("screen"))
        rule.onNodeWithText("Saved").assertDoesNotExist()
        // A column command addressed to the screen's id leaves the drawer closed, so a screen acts
        // only on its own command types.
        send(ColumnTileScreenTilesBroadcastData.ScrollTo("screen", 1))
        rule.onNodeWithText("In the drawer").assertIsNotDisplayed()
        send(ScreenTileScreenTilesBroadcastData.DisplayNavigationDrawer("screen"))
        rule.onNodeWithText("In the drawer").assertIsDisplayed()
        send(ScreenTileScreenTilesBroadcastData.DismissNavigationDrawer("screen"))
        rule.onNodeWithText("In the drawer").assertIsNotDisplayed()
    }

    @Test
    fun anotherTilesIdMovesOnlyTilesThatDoNotFilter() {
        // With filterByTileId false, this broadcast hands every command to its tiles, whatever id
        // the command names.
        val unfiltered = ScreenTilesBroadcast(filterByTileId = false)
        rule.setContent {
            MaterialTheme {
                Column {
                    Box(Modifier.weight(1f)) { MosaicScreen(schemaJson.decodeFromString(rowScreen("on")), broadcast) }
                    Box(Modifier.weight(1f)) { MosaicScreen(schemaJson.decodeFromString(rowScreen("off")), unfiltered) }
                }
            }
        }
        // The id "another" matches neither row. Only the unfiltered screen scrolls to index 20, so
        // "off 20" shows, while the filtered screen stays at "on 0".
        val data = RowTileScreenTilesBroadcastData.ScrollTo("another", 20)
        broadcast.broadcast(data)
        unfiltered.broadcast(data)
        rule.waitForIdle()
        rule.onNodeWithText("on 0").assertIsDisplayed()
        rule.onNodeWithText("off 20").assertIsDisplayed()
        rule.onNodeWithText("off 0").assertDoesNotExist()
    }
}
