/*
 * Checks that the Icon composable draws an IconSchema at its given size and colour. It also checks
 * that the generated resource accessors list and read the expected drawable, font and string
 * files.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import dev.ralvotra.mosaic.client.generated.resources.Res
import dev.ralvotra.mosaic.client.generated.resources.allDrawableResources
import dev.ralvotra.mosaic.client.generated.resources.allFontResources
import dev.ralvotra.mosaic.client.generated.resources.allPluralStringResources
import dev.ralvotra.mosaic.client.generated.resources.allStringArrayResources
import dev.ralvotra.mosaic.client.generated.resources.allStringResources
import dev.ralvotra.mosaic.client.ui.composables.icon.Icon
import dev.ralvotra.mosaic.core.data.schemas.icon.IconSchema
import kotlinx.coroutines.test.runTest
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ResourcesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun anIconSchemaDrawsItsSymbolInItsColourAndSize() {
        rule.setContent {
            // The semantics modifier gives the icon a description, so the test can find its node.
            Icon(IconSchema("circle", "#FF0000", 40, IconSchema.Style.ROUNDED), modifier = Modifier.semantics { contentDescription = "dot" })
        }
        val dot = rule.onNodeWithContentDescription("dot").assertWidthIsEqualTo(40.dp)
        val pixels = dot.captureToImage().toPixelMap()
        // The colour #FF0000 must come out as pure red at the centre pixel, where the circle
        // symbol is filled.
        assertEquals(Color.Red, pixels[pixels.width / 2, pixels.height / 2])
    }

    @Test
    fun generatedResourcesReachTheirFiles() = runTest {
        // The key lists are compared in order, so adding or renaming a resource changes these
        // expectations.
        assertEquals(listOf("ic_mosaic_logo"), Res.allDrawableResources.keys.toList())
        assertEquals(listOf("jost", "jostItalic"), Res.allFontResources.keys.toList())
        assertTrue(Res.allStringArrayResources.isEmpty() && Res.allPluralStringResources.isEmpty())
        // getString suspends, hence runTest; the values are checked in the order of the generated
        // map.
        assertEquals(listOf("Pick a date", "Clear search", "Pick a time"), Res.allStringResources.values.map { getString(it) })
        for (path in listOf("drawable/ic_mosaic_logo.xml", "font/jost.ttf", "font/jostItalic.ttf")) {
            assertTrue(Res.readBytes(path).isNotEmpty())
            // getUri must end with the same relative path that readBytes takes.
            assertTrue(Res.getUri(path).endsWith(path))
        }
    }
}
