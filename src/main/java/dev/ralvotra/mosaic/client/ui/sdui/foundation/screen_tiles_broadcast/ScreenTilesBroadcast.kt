/*
 * A hot stream of commands shared by every tile of one screen; tiles collect it and act on the
 * command types they know.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.screen_tiles_broadcast

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands commands to every tile of a screen that collects [data]. With [filterByTileId], a tile
 * acts only on the commands that name its id.
 */
class ScreenTilesBroadcast(val filterByTileId: Boolean = true) {
    /**
     * No replay, so a tile that starts collecting misses earlier commands; up to 64 commands can
     * wait for slow collectors.
     */
    private val mutableData = MutableSharedFlow<ScreenTilesBroadcastData>(extraBufferCapacity = 64)
    val data: SharedFlow<ScreenTilesBroadcastData> = mutableData

    fun broadcast(data: ScreenTilesBroadcastData) {
        // tryEmit never suspends: when the buffer is full it returns false and the command is
        // dropped, and with no collector the command is lost.
        mutableData.tryEmit(data)
    }
}
