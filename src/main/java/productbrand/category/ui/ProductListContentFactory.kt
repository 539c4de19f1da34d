/*
 * Builds the product list container for a context. It reads the current layout mode and passes it,
 * with a ProductCardViewFactory sharing the same state, to the compose view factory.
 */
package productbrand.category.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import viewfactory.ComposeViewFactory

internal class ProductListContentFactory(
    private val state: State<LayoutMode>,
    private val contentFactory: ComposeViewFactory,
) : Function1<Context, ConstraintLayout> {

    override fun invoke(context: Context): ConstraintLayout {
        val layoutMode = state.value
        return contentFactory.create(layoutMode, ProductCardViewFactory(context, state))
    }
}
