/*
 * When invoked, renders recommendProductGridContent into the fragment's compose view. The
 * EmptyMarker argument is ignored.
 */
package app.search.viewmodel

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment

internal class GridContent(private val fragment: SearchResultFragment) : (EmptyMarker) -> Unit {
    override fun invoke(ignored: EmptyMarker) {
        // This cast throws if the fragment's composeView is not a ComposeView.
        val gridView = fragment.composeView as ComposeView

        // Dispose the composition together with the view tree's lifecycle once one is attached
        if (gridView.findViewTreeLifecycleOwner() != null) {
            gridView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // Content is set even without a lifecycle owner, in which case the view keeps its current
        // composition strategy.
        gridView.setContent(recommendProductGridContent)
    }
}
