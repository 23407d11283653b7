/*
 * Shared Compose helpers: a standard item padding, and lookup of a UiText key in the strings
 * resource bundle.
 */
package world.respect.app.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.ResourceBundle
import world.respect.shared.util.UiText

/**
 * Adds 16 dp left and right and 8 dp above and below.
 */
fun Modifier.defaultItemPadding(): Modifier = padding(horizontal = 16.dp, vertical = 8.dp)

/** The text for this key in strings.properties. */
@Composable
fun UiText.uiTextStringResource(): String = ResourceBundle.getBundle("strings").getString(key)
