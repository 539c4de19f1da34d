package app.ui.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A sidebar row's tap (for Modifier.composed): runs [onClick]; the press highlight shows only on a
 * row that is not already the selected one.
 */
fun SelectedHighlightModifier(selected: Boolean, onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (selected) null else LocalIndication.current,
        onClick = onClick,
    )
}
