package productbrand.category.ui

import android.content.Context
import androidx.compose.runtime.State
import app.viewfactory.ComposeViewFactory

internal class ProductListContentFactory(
    private val state: State<LayoutMode>,
    private val contentFactory: ComposeViewFactory,
) : Function1<Context, Any> {

    override fun invoke(context: Context): Any {
        val layoutMode = state.value
        // The mode is passed in as read now, while the card factory keeps the live state and reads
        // it again per card.
        return contentFactory.create(layoutMode, ProductCardViewFactory(context, state))
    }
}
