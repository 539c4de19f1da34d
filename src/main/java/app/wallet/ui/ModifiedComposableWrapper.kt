/*
 * Restart lambda: calling it re-runs ToolsSection with the captured modifier, content and defaults
 * and the composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.ToolsSection

/**
 * Restart lambda that recomposes ToolsSection with the captured arguments.
 */
internal class ModifiedComposableWrapper(
    private val modifier: Modifier,
    private val changed: Int,
    private val content: GridBuilderScope.() -> Unit,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // ORs 1 into the captured changed flags and normalizes them with updateChangedFlags before
        // rerunning.
        val updatedFlags = updateChangedFlags(changed or 1)
        ToolsSection(modifier, updatedFlags, content, composer, defaults)
    }
}
