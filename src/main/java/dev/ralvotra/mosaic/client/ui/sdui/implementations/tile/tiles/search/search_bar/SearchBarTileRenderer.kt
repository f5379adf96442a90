/*
 * Renders a server-described search bar tile as a single-line text field inside a rounded surface.
 * Render turns the tile schema into a modifier and event callbacks, then passes them to the
 * private SearchBar composable. Both the typed text and the clear button report changes as events
 * through the rendering scope, and the field shows only tileSchema.query. The trailing slot swaps
 * between a clear button while a query exists and the schema's own trailing icon while it is
 * empty.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.tile.tiles.search.search_bar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.visible
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import dev.ralvotra.material_symbols.MaterialSymbolStyle
import dev.ralvotra.mosaic.client.extensions.textOrNull
import dev.ralvotra.mosaic.client.generated.resources.Res
import dev.ralvotra.mosaic.client.generated.resources.mosaic_search_bar_clear_icon_description
import dev.ralvotra.mosaic.client.ui.composables.icon.Icon
import dev.ralvotra.mosaic.client.ui.modifiers.handPointer
import dev.ralvotra.mosaic.client.ui.modifiers.styledWith
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderer
import dev.ralvotra.mosaic.client.ui.sdui.foundation.tiles.renderer.TileRenderingScope
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers
import dev.ralvotra.mosaic.core.data.schemas.tile.tiles.search.SearchBarTileSchema

import org.jetbrains.compose.resources.stringResource

/**
 * Stateless renderer object; everything it draws comes from the schema passed to Render and the
 * TileRenderingScope it runs in.
 */
object SearchBarTileRenderer : TileRenderer<SearchBarTileSchema> {
    /**
     * Visibility and style from the schema go into one modifier, which is applied to the
     * SearchBar's outer Surface, so hiding or styling affects the whole bar.
     */
    @Composable
    override fun TileRenderingScope.Render(tileSchema: SearchBarTileSchema) {
        // region: Modifier
        val modifier = Modifier.visible(tileSchema.isVisible).styledWith(tileSchema.style)
        // endregion: Modifier

        // region: Data sourcing
        val query = tileSchema.query
        // endregion: Data sourcing

        // region: Event handling
        val onQueryChange = remember(this) {
            {
                // Keyed only on the scope because the lambda reads nothing from tileSchema. The
                // field holds no local text, so typed characters show only once a schema with the
                // new query is rendered.
                newQuery: String ->
                    triggerEvent(EventTriggers.onQueryChanged(), newQuery)
                    // The new text is first sent through triggerEvent under the onQueryChanged
                    // trigger and then dispatched as an OnQueryChanged event; the two calls run in
                    // this order.
                    dispatchEvent(SearchBarTileEvents.OnQueryChanged(newQuery))

            }
        }
        // The query argument from the keyboard action is not used; the schema's query is sent
        // instead. Because of this the lambda is keyed on tileSchema as well, so it sends the
        // current query rather than the one it was first built with.
        val onSearch = remember(this, tileSchema) {
            { query: String ->
                triggerEvent(EventTriggers.onSearch(), tileSchema.query)
            }
        }
        // endregion: Event handling

        // region: Rendering
        SearchBar(
            modifier = modifier,
            query = query,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            placeholder = tileSchema.placeholder.textOrNull(),
            leadingIcon = tileSchema.leadingIcon?.run { { RenderChild(this) } },
            trailingIcon = {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // This block and the one below test opposite conditions on the same query, so
                    // only one of the clear button or the custom trailing icon is visible at a
                    // time, and the switch between them fades.
                    AnimatedVisibility(
                        visible = tileSchema.query.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Clearing raises three signals in order: the cleared trigger, a
                        // query-changed trigger carrying an empty query so change listeners also
                        // see the reset, and the OnQueryCleared event.
                        val onClick = remember(this@Render) {
                            {
                                triggerEvent(EventTriggers.onQueryCleared())
                                triggerEvent(EventTriggers.onQueryChanged(), "")
                                dispatchEvent(SearchBarTileEvents.OnQueryCleared)
                            }
                        }

                        // handPointer is applied only to the button, so the rest of the bar keeps
                        // its normal cursor.
                        IconButton(
                            onClick = onClick,
                            modifier = Modifier.handPointer(),
                        ) {
                            Icon(
                                name = "clear",
                                style = when (tileSchema.clearIconStyle) {
                                    // Each schema style maps to the Material Symbols style of the
                                    // same name for the clear icon.
                                    SearchBarTileSchema.Style.OUTLINED -> MaterialSymbolStyle.OUTLINED
                                    SearchBarTileSchema.Style.ROUNDED -> MaterialSymbolStyle.ROUNDED
                                    SearchBarTileSchema.Style.SHARP -> MaterialSymbolStyle.SHARP
                                },
                                contentDescription = stringResource(Res.string.mosaic_search_bar_clear_icon_description),
                            )
                        }
                    }
                    AnimatedVisibility(
                        visible = tileSchema.query.isEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // With no trailing icon in the schema, an empty query leaves the trailing
                        // slot blank, but the slot itself is still passed to SearchBar.
                        tileSchema.trailingIcon?.run { RenderChild(this) }
                    }
                }
            },
        )
        // endregion: Rendering
    }

    /**
     * A search input built from Surface, BasicTextField and TextFieldDefaults.DecorationBox. The
     * Surface supplies shape, color and height, and the decoration box supplies placeholder, icons
     * and state colors.
     */
    @Composable
    private fun SearchBar(
        modifier: Modifier = Modifier,
        query: String,
        onQueryChange: (String) -> Unit,
        onSearch: ((String) -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
        shape: Shape = MaterialTheme.shapes.extraLarge,
        color: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor: Color = contentColorFor(MaterialTheme.colorScheme.surfaceContainerHigh),
    ) {
        // The height is fixed to the Material search field height on top of whatever the caller's
        // modifier sets.
        val actualModifier = modifier
            .height(SearchBarDefaults.InputFieldHeight)

        // Both elevations are zero, so the bar is drawn flat with only its container color.
        Surface(
            modifier = actualModifier,
            shape = shape,
            color = color,
            contentColor = contentColor,
            shadowElevation = 0.dp,
            tonalElevation = 0.dp,
        ) {
            // region: Basic text field decoration
            run {
                // The caller's interaction source is used when one is given, so focus can be
                // observed outside. Otherwise a remembered local one is shared by the text field
                // and the decoration box so both see the same focus state.
                val actualInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
                val isFocused by actualInteractionSource.collectIsFocusedAsState()

                val colors = SearchBarDefaults.inputFieldColors()
                // A color set explicitly in the ambient text style wins. Only an unspecified color
                // falls back to the field colors for the current enabled and focused state, so
                // focusing can change the text color.
                val textColor = LocalTextStyle.current.color.takeOrElse {
                    colors.textColor(enabled = enabled, isError = false, focused = isFocused)
                }
                // Merging keeps the ambient font settings and replaces only the color.
                val mergedTextStyle = LocalTextStyle.current.merge(TextStyle(color = textColor))
                // The cursor is painted as a solid brush from the field colors, always passing
                // false.
                val cursorBrush = SolidColor(colors.cursorColor(false))

                // Kept across recompositions so the same requester stays attached to the field.
                val focusRequester = remember { FocusRequester() }

                // This shadows the outer modifier; the field fills the fixed-height Surface, so
                // the whole bar area belongs to the field.
                val actualModifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)

                // The IME shows a Search action, and singleLine keeps Enter from inserting a
                // newline.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = actualModifier,
                    enabled = enabled,
                    textStyle = mergedTextStyle,
                    cursorBrush = cursorBrush,
                    interactionSource = actualInteractionSource,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = remember(onSearch, query) {
                        // Rebuilt whenever onSearch or query changes, so pressing Search passes
                        // the query shown at that moment. A null onSearch makes the action do
                        // nothing.
                        KeyboardActions(
                            onSearch = { onSearch?.invoke(query) },
                        )
                    },
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = query,
                            innerTextField = innerTextField,
                            enabled = enabled,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = actualInteractionSource,
                            isError = false,
                            placeholder = placeholder,
                            leadingIcon = leadingIcon?.let { leading ->
                                {
                                    // The leading icon is moved 4dp toward the center, and the
                                    // trailing icon below is moved 4dp the other way, so both sit
                                    // slightly inward from the default slot positions.
                                    Box(
                                        modifier = Modifier.offset(x = 4.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        leading()
                                    }
                                }
                            },
                            trailingIcon = trailingIcon?.let { trailing ->
                                {
                                    // A negative x offset shifts left; -4dp mirrors the leading
                                    // icon's +4dp.
                                    Box(
                                        modifier = Modifier.offset(x = (-4).dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        trailing()
                                    }
                                }
                            },
                            shape = SearchBarDefaults.inputFieldShape,
                            colors = colors,
                            contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(),
                            // The surrounding Surface already draws the background
                            container = {},
                        )
                    }
                )
            }
            // endregion: Basic text field decoration
        }
    }
}
