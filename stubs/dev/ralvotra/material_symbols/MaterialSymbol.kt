// Stand-in for the Material Symbols library that Icon calls: it hands each name on to the Material
// icon set served on Maven Central (material-icons-extended), drawn at the given size and tint. A
// name that set does not hold draws its "broken_image" icon instead.
package dev.ralvotra.material_symbols

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

enum class MaterialSymbolStyle { OUTLINED, ROUNDED, SHARP }

@Composable
fun MaterialSymbol(
    name: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    style: MaterialSymbolStyle = MaterialSymbolStyle.OUTLINED,
    filled: Boolean = false,
    size: Dp? = null,
    tint: Color? = null,
) {
    val imageVector = remember(name, style, filled) {
        materialIcon(name, style, filled) ?: materialIcon("broken_image", style, filled)!!
    }
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = size?.let { modifier.size(it) } ?: modifier,
        tint = tint ?: LocalContentColor.current,
    )
}

/** The icon set's "calendar_month" in the style's package is CalendarMonthKt.getCalendarMonth. */
private fun materialIcon(name: String, style: MaterialSymbolStyle, filled: Boolean): ImageVector? {
    val iconName = name.split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
    val theme: Any = when {
        filled -> Icons.Filled
        style == MaterialSymbolStyle.ROUNDED -> Icons.Rounded
        style == MaterialSymbolStyle.SHARP -> Icons.Sharp
        else -> Icons.Outlined
    }
    val themePackage = theme::class.java.simpleName.lowercase()
    return runCatching {
        Class.forName("androidx.compose.material.icons.$themePackage.${iconName}Kt")
            .getMethod("get$iconName", theme::class.java)
            .invoke(null, theme) as ImageVector
    }.getOrNull()
}
