/*
 * Forwards its captured leading content, modifier and trailing content to StickyHeader.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes StickyHeader with the captured arguments
class StickyHeaderRecomposeLambda(
    val leadingContent: @Composable () -> Unit,
    val modifier: Modifier,
    val trailingContent: @Composable () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The composer and changed flags are ignored. Each call renders StickyHeader with the same
     * captured arguments.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        StickyHeader(
            leadingContent = leadingContent,
            modifier = modifier,
            trailingContent = trailingContent
        )
    }
}
