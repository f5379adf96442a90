/*
 * Edits a tile tree by a round trip through JSON: the tree is encoded, the matching object gets
 * the new fields, and the result is decoded back into schemas. Because root is Compose state,
 * assigning a new tree recomposes everything that read it.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dev.ralvotra.mosaic.core.data.schemas.schemaJson
import dev.ralvotra.mosaic.core.data.schemas.tile.TileSchema
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

/** Holds a screen's tile tree and changes the fields of its tiles. */
class TilesEditor(root: TileSchema) {
    /**
     * The setter is private, so only updateTile replaces the tree, and always with a whole new
     * tree.
     */
    var root: TileSchema by mutableStateOf(root)
        private set

    /**
     * Sets the fields in [data] on the tile with [tileId], anywhere in the tree. An unknown id, or
     * a value that does not fit the tile's schema, fails and leaves the tree as it was.
     */
    fun updateTile(tileId: String, data: Map<String, Any>): Result<Unit> = runCatching {
        var found = false
        fun JsonElement.merged(): JsonElement = when (this) {
            is JsonObject -> {
                // Children are merged first, so every nested object is visited and every object
                // with the matching id is changed.
                val children = JsonObject(mapValues { (_, value) -> value.merged() })
                // Matches only a JSON string equal to the id; a numeric id field never matches.
                if (this["id"] == JsonPrimitive(tileId)) {
                    found = true
                    // Later entries win in a map plus, so given fields replace the tile's own and
                    // unknown keys are added; for example, {"expanded": false} on a tile whose
                    // expanded is true yields false.
                    JsonObject(children + data.mapValues { (_, value) -> value.toJsonElement() })
                } else children
            }
            is JsonArray -> JsonArray(map { it.merged() })
            else -> this
        }

        val tree = schemaJson.encodeToJsonElement<TileSchema>(root).merged()
        // This throws inside runCatching, so an unknown id becomes a failed Result and root stays
        // unchanged.
        require(found) { "no tile with id '$tileId'" }
        // Decoding throws for a value of the wrong type; root is assigned only after decoding
        // succeeds, so a failure leaves the tree as it was.
        root = schemaJson.decodeFromJsonElement<TileSchema>(tree)
    }

    /**
     * Maps become objects with their keys turned to text, lists become arrays, and any other type
     * throws, which updateTile turns into a failed Result.
     */
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is JsonElement -> this
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
        is List<*> -> JsonArray(map { it.toJsonElement() })
        else -> throw IllegalArgumentException("cannot set a ${this::class.simpleName} on a tile")
    }
}
