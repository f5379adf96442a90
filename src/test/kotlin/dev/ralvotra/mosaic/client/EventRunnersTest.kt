/*
 * Runs event schemas decoded from JSON against a TilesEditor that holds a screen of six date
 * picker tiles, then reads each tile's supportingText to see which child triggers fired. Koin is
 * started before each test and stopped after it, and the permission system properties are cleared,
 * so no state passes from one test to the next. The timer test uses the coroutine test scheduler's
 * virtual time to step through ticks.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.runEvents
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TilesEditor
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.data.transform_data.TemplateProcessor
import dev.ralvotra.mosaic.client.ui.theme.MosaicColors
import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.schemaJson
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyColumnTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.DatePickerTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.internal.ScreenTileSchema
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class EventRunnersTest {
    private val tiles = listOf("a", "b", "c", "d", "e", "f")
    /**
     * Tiles a to f are the targets the show events write into; a tile no event reaches keeps its
     * starting text.
     */
    private val editor = TilesEditor(schemaJson.decodeFromString(screenOf(*tiles.map { label(it) }.toTypedArray())))

    @Before
    fun start() {
        startKoin { modules(mosaicModule) }
    }

    @After
    fun stop() {
        stopKoin()
        // The permission test sets these properties to choose each answer, so they are removed
        // after every test.
        System.clearProperty("mosaic.permissions.granted")
        System.clearProperty("mosaic.permissions.rationale")
    }

    /**
     * Finds the tile with this id in the screen's column and returns its supportingText. The casts
     * fail if the editor's tree isn't a screen over a column of date pickers.
     */
    private fun text(id: String) = ((editor.root as ScreenTileSchema).content as LazyColumnTileSchema).tiles
        .first { it.id == id }.let { (it as DatePickerTileSchema).supportingText }

    /** Fires "go" on [events], as a tile's trigger does. */
    private fun TestScope.go(vararg events: String, data: Any? = null) {
        // Every event JSON uses the trigger "go", so they all run together, with data passed as
        // the incoming value.
        runEvents(events.map { schemaJson.decodeFromString<EventSchema>(it) }, "go", data, editor)
        // runCurrent runs only the tasks that are due now; timer steps scheduled later wait for
        // advanceTimeBy.
        runCurrent()
    }

    private fun inline(tileId: String, data: String) =
        """{"tileId":"$tileId","updateData":{"type":"inline","data":$data}}"""

    @Test
    fun requestPermissionFiresTheTriggersOfTheAnswer() = runTest {
        System.setProperty("mosaic.permissions.granted", "CAMERA")
        System.setProperty("mosaic.permissions.rationale", "LOCATION")
        fun request(permission: String, tile: String, result: String) =
            """{"type":"requestPermission","trigger":"go","permissions":["$permission"],"events":[
                ${show("onPermissionsAcquired", tile, "acquired")}, ${show("onPermissionRationale", tile, "rationale")},
                ${show("onPermissionsDenied", tile, "denied")}, ${show("onSuccess", result, "success")},
                ${show("onFailure", result, "failure")}]}"""
        go(request("CAMERA", "a", "b"), request("LOCATION", "c", "d"), request("MICROPHONE", "e", "f"))
        // CAMERA is granted, so a shows acquired and b success. LOCATION needs a rationale, which
        // sets c and fires neither onSuccess nor onFailure, so d keeps its starting text.
        // MICROPHONE is denied, so e shows denied and f failure.
        assertEquals(listOf("acquired", "success", "rationale", "", "denied", "failure"), tiles.map { text(it) })
    }

    @Test
    fun resetThemeReturnsToTheDefaultColours() = runTest {
        val colors = GlobalContext.get().get<MosaicColors>()
        colors.colorScheme = darkColorScheme()
        go("""{"type":"resetTheme","trigger":"go","events":[${show("onSuccess", "a", "reset")}]}""")
        // Comparing surface alone is enough to tell the reset light scheme from the dark one set
        // above.
        assertEquals(lightColorScheme().surface, colors.colorScheme.surface)
        assertEquals("reset", text("a"))
    }

    @Test
    fun updateTilesSetsInlineIncomingAndMappedData() = runTest {
        go(
            """{"type":"updateTiles","trigger":"go","updates":[${inline("a", """{"supportingText":"inline"}""")},
                {"tileId":"b","updateData":{"type":"incoming"}},
                {"tileId":"c","updateData":{"type":"mapped","patterns":{"supportingText":"{{supportingText}} mapped"}}}],
                "events":[${show("onSuccess", "d", "success")}]}""",
            data = mapOf("supportingText" to "incoming"),
        )
        // Inline writes its literal and incoming writes the incoming map as it is. Mapped fills
        // {{supportingText}} from that map, giving "incoming mapped". No update fails, so
        // onSuccess sets d.
        assertEquals(listOf("inline", "incoming", "incoming mapped", "success"), listOf("a", "b", "c", "d").map { text(it) })
    }

    @Test
    fun updateTilesGoesOnPastFailuresThenFiresOnFailure() = runTest {
        go(
            """{"type":"updateTiles","trigger":"go","updates":[{"tileId":"a","updateData":{"type":"incoming"}},
                {"tileId":"b","updateData":{"type":"mapped","patterns":{"supportingText":"{{missing}}"}}},
                ${inline("nowhere", """{"supportingText":"lost"}""")}, ${inline("b", """{"expanded":"maybe"}""")},
                ${inline("c", """{"supportingText":"still updated"}""")}],
                "events":[${show("onSuccess", "d", "success")}, ${show("onFailure", "d", "failure")}]}""",
            data = "not a map",
        )
        // The incoming data isn't a map, so a fails. b fails twice: once from a missing
        // placeholder path and once from a non-boolean expanded. The unknown tile id fails too. c
        // is still updated because a failure doesn't stop later updates, and any failure fires
        // onFailure instead of onSuccess.
        assertEquals(listOf("", "", "still updated", "failure"), listOf("a", "b", "c", "d").map { text(it) })
    }

    @Test
    fun countdownTicksEachStepThenFinishes() = runTest {
        fun timer(timerData: String, tick: String, finish: String) =
            """{"type":"startCountdownTimer","trigger":"go","timerData":$timerData,
                "events":[${show("onTimeTick", tick, "{{}} left")}, ${show("onTimeFinish", finish, "done")}]}"""
        go(
            timer("""{"type":"seconds","initial":3,"step":1}""", "a", "b"),
            timer("""{"type":"milliseconds","initial":300,"step":100}""", "c", "d"),
        )
        // Both timers tick at once with their initial values, 3 seconds and 300 milliseconds,
        // while b and d haven't been touched.
        assertEquals(listOf("3 left", "", "300 left", ""), listOf("a", "b", "c", "d").map { text(it) })
        // At 150 ms the millisecond timer has ticked once, at 100 ms, down to 200; the seconds
        // timer hasn't ticked again.
        advanceTimeBy(150)
        assertEquals(listOf("3 left", "", "200 left", ""), listOf("a", "b", "c", "d").map { text(it) })
        advanceTimeBy(1000)
        // At 1150 ms the seconds timer has ticked to 2 at 1000 ms. The millisecond timer ticked to
        // 100 at 200 ms and reached zero at 300 ms, which fires onTimeFinish instead of a zero
        // tick, so c stays at "100 left" and d shows done.
        assertEquals(listOf("2 left", "", "100 left", "done"), listOf("a", "b", "c", "d").map { text(it) })
        advanceTimeBy(2000)
        // At 3150 ms the seconds timer has ticked to 1 at 2000 ms and finished at 3000 ms.
        assertEquals(listOf("1 left", "done"), listOf("a", "b").map { text(it) })
    }

    @Test
    fun templatesKeepALoneValueAndFillText() {
        val data = mapOf("user" to mapOf("name" to "Ann", "age" to 7L))
        // A template that is a single placeholder returns the value itself, here the Long 7, not
        // text.
        assertEquals(7L, TemplateProcessor.applyTemplate("{{user.age}}", data))
        // Empty braces select the whole data.
        assertEquals(data, TemplateProcessor.applyTemplate("{{}}", data))
        // Mixed with text, each placeholder becomes text, and spaces inside the braces are
        // ignored.
        assertEquals("Ann is 7", TemplateProcessor.applyTemplate("{{user.name}} is {{ user.age }}", data))
        // A path absent from the data throws NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { TemplateProcessor.applyTemplate("{{user.email}}", data) }
    }
}
