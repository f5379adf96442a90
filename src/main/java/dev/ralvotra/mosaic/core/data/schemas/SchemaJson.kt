/*
 * Builds the single Json instance that reads and writes screen schemas. TileSchema and EventSchema
 * are interfaces, so decoding a field of either type needs every concrete class registered here.
 * Each class is chosen by the value of its "type" key. Nested children such as a column's tiles or
 * an event's follow-up events decode through the same polymorphic lookup, so a whole screen tree
 * decodes in one call.
 */
package dev.ralvotra.mosaic.core.data.schemas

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
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/** Reads and writes screens; the JSON "type" names each tile and event schema. */
val schemaJson = Json {
    // The "type" value is each class's @SerialName; for example, "lazyColumn" selects
    // LazyColumnTileSchema. The sealed UpdateData and TimerData types nested inside events use the
    // same key without being listed here.
    classDiscriminator = "type"
    serializersModule = SerializersModule {
        // A tile or event class missing from these lists can't be decoded where a TileSchema or
        // EventSchema is expected, so each new schema class must be added here.
        polymorphic(TileSchema::class) {
            subclass(ScreenTileSchema::class)
            subclass(LazyColumnTileSchema::class)
            subclass(LazyRowTileSchema::class)
            subclass(SearchBarTileSchema::class)
            subclass(DatePickerTileSchema::class)
            subclass(TimePickerTileSchema::class)
        }
        polymorphic(EventSchema::class) {
            subclass(RequestPermissionEventSchema::class)
            subclass(ResetThemeEventSchema::class)
            subclass(UpdateTilesEventSchema::class)
            subclass(StartCountdownTimerEventSchema::class)
        }
    }
}
