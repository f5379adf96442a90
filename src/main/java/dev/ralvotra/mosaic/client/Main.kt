/*
 * Starts the desktop client: it decodes one screen's tile tree from a JSON file, starts dependency
 * injection and shows the tree in a window. The Koin module must be started before the window
 * opens, because the theme colours come from it, and event runners resolve their dependencies from
 * the same global container. MosaicScreen keeps one tiles editor per screen and hands its root
 * tile to a rendering scope, which picks each tile's renderer.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import dev.ralvotra.mosaic.client.permission.SettingsPermissionManager
import dev.ralvotra.mosaic.client.ui.sdui.foundation.permission.PermissionManager
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcast
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.TilesEditor
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.client.ui.theme.MosaicColors
import dev.ralvotra.mosaic.core.data.schemas.schemaJson
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import java.io.File
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Singletons: permission requests go to SettingsPermissionManager, and one MosaicColors instance
 * supplies the colour scheme.
 */
val mosaicModule = module {
    single<PermissionManager> { SettingsPermissionManager() }
    single { MosaicColors() }
}

/** Opens the screen in the JSON file named by the first argument. */
fun main(args: Array<String>) {
    // With no argument this throws ArrayIndexOutOfBoundsException; a missing file, or JSON that
    // does not match the schema, also throws before any window opens.
    val screen = schemaJson.decodeFromString<TileSchema>(File(args[0]).readText())
    val colors = startKoin { modules(mosaicModule) }.koin.get<MosaicColors>()

    application {
        Window(onCloseRequest = ::exitApplication, title = "Mosaic") {
            MaterialTheme(colorScheme = colors.colorScheme) { MosaicScreen(screen) }
        }
    }
}

/** Draws [screen] and runs its events; commands to its tiles go through [screenTilesBroadcast]. */
@Composable
fun MosaicScreen(screen: TileSchema, screenTilesBroadcast: ScreenTilesBroadcast = remember { ScreenTilesBroadcast() }) {
    // Keyed on screen, so a new screen gets a fresh editor while recompositions of the same screen
    // keep its edited tree.
    val tilesEditor = remember(screen) { TilesEditor(screen) }
    val coroutineScope = rememberCoroutineScope()
    // The root scope has no tile of its own; reading tilesEditor.root here makes recomposition
    // follow every edit of the tree.
    TileRenderingScope(tilesEditor, screenTilesBroadcast, coroutineScope).RenderChild(tilesEditor.root)
}
