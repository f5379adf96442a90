/*
 * Defines the commands a screen tile accepts over the tiles broadcast, and the helpers that apply
 * them to Compose state. Each command names its target by tileId. The screen that matches the id
 * passes its SnackbarHostState or DrawerState to one of the four functions. Opening and closing
 * the drawer suspend until the drawer's animation ends.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen

import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast.ScreenTilesBroadcastData

/** Commands for a screen's snackbar and navigation drawer. */
sealed class ScreenTileScreenTilesBroadcastData : ScreenTilesBroadcastData {
    data class DisplaySnackbar(override val tileId: String, val message: String) : ScreenTileScreenTilesBroadcastData()

    data class DismissSnackbar(override val tileId: String) : ScreenTileScreenTilesBroadcastData()

    data class DisplayNavigationDrawer(override val tileId: String) : ScreenTileScreenTilesBroadcastData()

    data class DismissNavigationDrawer(override val tileId: String) : ScreenTileScreenTilesBroadcastData()
}

/** Suspends while the snackbar shows, until it times out or is dismissed. */
internal suspend fun displaySnackbar(data: ScreenTileScreenTilesBroadcastData.DisplaySnackbar, snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(data.message)
}

/**
 * Dismisses only the snackbar now on screen; when none is showing, currentSnackbarData is null and
 * nothing happens.
 */
internal fun dismissSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.currentSnackbarData?.dismiss()
}

internal suspend fun displayNavigationDrawer(drawerState: DrawerState) = drawerState.open()

internal suspend fun dismissNavigationDrawer(drawerState: DrawerState) = drawerState.close()
