/*
 * Resolves text templates against nested maps; spaces inside the braces around a path are trimmed.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.data.transform_data

/**
 * Fills `{{path}}` placeholders from data, a path being dot-separated map keys; an empty path is
 * the data itself.
 */
object TemplateProcessor {
    private val placeholder = Regex("""\{\{\s*([^}]*?)\s*}}""")

    /**
     * A template that is one placeholder alone gives the value itself; otherwise each placeholder
     * is replaced by its value's text. A missing key throws.
     */
    fun applyTemplate(template: String, data: Any?): Any {
        // For example, "{{user.age}}" with {user: {age: 3}} returns the number 3, not the text
        // "3".
        placeholder.matchEntire(template)?.let { return valueAt(it.groupValues[1], data) }
        // For example, "Age {{ user.age }}" with the same data gives "Age 3".
        return placeholder.replace(template) { valueAt(it.groupValues[1], data).toString() }
    }

    /**
     * Empty segments are dropped, so "a..b" reads a then b; a value that is not a map, or a null
     * entry, stops with NoSuchElementException.
     */
    private fun valueAt(path: String, data: Any?): Any =
        path.split('.').filter { it.isNotEmpty() }.fold(data) { value, key ->
            (value as? Map<*, *>)?.get(key) ?: throw NoSuchElementException("no value at '$key' of '$path'")
        } ?: throw NoSuchElementException("no data for '$path'")
}
