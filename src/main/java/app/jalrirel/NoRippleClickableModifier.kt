/*
 * Adds a Compose click modifier that runs onClick without drawing any press indication and can be
 * turned off through enabled.
 */
package app.jalrirel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(
    enabled : Boolean = true,
    onClick: () -> Unit
) = composed {
    // Inside composed, remember keeps one interaction source for each modified element across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = { onClick() }
    )
}
