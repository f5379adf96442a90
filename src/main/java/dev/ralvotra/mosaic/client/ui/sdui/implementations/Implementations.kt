package dev.ralvotra.mosaic.client.ui.sdui.implementations

import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunner
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.security.request_permission.RequestPermissionEventRunner
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.theme.reset_theme.ResetThemeEventRunner
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.tiles.update_tiles.UpdateTilesEventRunner
import dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.time.start_countdown_timer.StartCountdownTimerEventRunner
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.lazy_column.LazyColumnTileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.grouping.lazy_row.LazyRowTileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.date_picker.DatePickerTileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.inputs.time_picker.TimePickerTileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.internal.screen.ScreenTileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.search.search_bar.SearchBarTileRenderer
import dev.ralvotra.mosaic.core.data.schemas.event.EventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.events.security.RequestPermissionEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.events.theme.ResetThemeEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.events.tiles.UpdateTilesEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.events.time.StartCountdownTimerEventSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyColumnTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.grouping.LazyRowTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.DatePickerTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.inputs.TimePickerTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.internal.ScreenTileSchema
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.search.SearchBarTileSchema
import kotlin.reflect.KClass

/** The renderer of each tile schema. */
val tileRenderers: Map<KClass<out TileSchema>, TileRenderer<*>> = mapOf(
    ScreenTileSchema::class to ScreenTileRenderer,
    LazyColumnTileSchema::class to LazyColumnTileRenderer,
    LazyRowTileSchema::class to LazyRowTileRenderer,
    SearchBarTileSchema::class to SearchBarTileRenderer,
    DatePickerTileSchema::class to DatePickerTileRenderer,
    TimePickerTileSchema::class to TimePickerTileRenderer,
)

/** The runner of each event schema. */
val eventRunners: Map<KClass<out EventSchema>, EventRunner<*>> = mapOf(
    RequestPermissionEventSchema::class to RequestPermissionEventRunner,
    ResetThemeEventSchema::class to ResetThemeEventRunner,
    UpdateTilesEventSchema::class to UpdateTilesEventRunner,
    StartCountdownTimerEventSchema::class to StartCountdownTimerEventRunner,
)
