/*
 * Rebinds a view to this product card. A CardLifecycleBinder is unbound first, then bound to the
 * item's sale page id.
 */
package productbrand.category.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.miredor.ProductCardEntity
import app.productcards.CardLifecycleBinder

internal class ProductCardViewBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val item: ProductCardEntity,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val binder = view as? CardLifecycleBinder
        if (binder != null) {
            binder.unbind()
            // With a null ViewModelStoreOwner the view stays unbound. Views of other types are
            // left untouched.
            viewModelStoreOwner?.let { binder.bind(it, lifecycleOwner, item.salePageId) }
        }
    }
}
