/*
 * Wraps Modifier.clickable with a remembered interaction source and a null indication, so a tap
 * calls onClick with no visual press feedback while enabled is true.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Makes the modifier clickable without any press indication; meant to be applied inside composed { }.
class NoIndicationClickableModifier(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so that recomposition keeps it instead of creating
        // a new one on every call.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
            enabled = enabled
        )
    }
}
