/*
 * Decodes the stub screen file and checks that a sample of its texts is displayed: the search
 * placeholder, a label, and the preset date and time of the pickers.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Rule
import org.junit.Test

class MosaicScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theStubScreenShowsItsTiles() {
        // The path is resolved against the directory the tests run in, so the stubs folder must
        // sit there.
        rule.setScreen(File("stubs/screen.json").readText())
        rule.onNodeWithText("Search").assertIsDisplayed()
        rule.onNodeWithText("Pick a day to start a countdown").assertIsDisplayed()
        rule.onNodeWithText("2026-12-24").assertIsDisplayed()
        rule.onNodeWithText("18:30").assertIsDisplayed()
    }
}
