/*
 * A FrameLayout that inflates the product SKU layout into itself when constructed. It also holds
 * the shared state the SKU helper classes read and write: the view model, lifecycle owner, host
 * callback, last toast and add-to-cart success hook.
 */
package app.product.sku

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.pricing.ProductSkuViewModel
import app.resource.LayoutIds

class ProductSkuLayout(context: Context) : FrameLayout(context, null, 0) {

    /**
     * A lateinit property, so it must be assigned before any helper reads it, for example in
     * `SkuEventObserverLambda`'s SkuSelection branch.
     */
    internal lateinit var viewModel: ProductSkuViewModel

    internal lateinit var lifecycleOwner: LifecycleOwner

    internal var clickCallback: SkuDialogCallback? = null

    /** The host's callback under the name the SKU dialog sets it by. */
    internal var listener: SkuDialogCallback?
        get() = clickCallback
        set(value) {
            clickCallback = value
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_product_sku, this, true)
    }

    /**
     * Remembered so that each new toast can cancel the previous one first.
     */
    internal var toast: Toast? = null

    internal var addToCartSuccessListener: (() -> Unit)? = null

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        this.addToCartSuccessListener = listener
    }
}
