/*
 * Renders one product card at a lazy grid position by hosting an Android view. Padding depends on
 * the layout mode and the position. The view is created once by ProductListContentFactory and
 * rebound on update with the item and the current lifecycle and view model owners.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.miredor.ProductCardEntity
import viewfactory.ComposeViewFactory

internal class ProductCardGridItem(
    private val items: List<ProductCardEntity>,
    private val layoutMode: State<LayoutMode>,
    private val callback: ComposeViewFactory
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, position: Int) {
        val index = position
        // Throws if position lies outside items.
        val item = items[index]
        // In Grid mode, an even index sits in the left column with 8dp outside and 4dp inside, so
        // the columns are 8dp apart; index 3 gets start 4, end 8. In list mode, only the first
        // card gets an 8dp top.
        val cardModifier = if (layoutMode.value == LayoutMode.Grid)
            if (index % 2 == 0)
                Modifier.padding(start = 8.dp, end = 4.dp)
            else
                Modifier.padding(start = 4.dp, end = 8.dp)
        else
            if (index == 0)
                Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp)
            else
                Modifier.padding(start = 8.dp, end = 8.dp)

        // Every card gets an 8dp bottom gap and takes the height of its content.
        val modifiedCardModifier = cardModifier.padding(bottom = 8.dp).wrapContentHeight()
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // The update lambda runs again on recomposition, so the binder always sees the current
        // item and owners.
        AndroidView(
            factory = ProductListContentFactory(layoutMode, callback),
            modifier = modifiedCardModifier,
            update = ProductCardViewBinder(viewModelStoreOwner, lifecycleOwner, item)
        )
    }

}
