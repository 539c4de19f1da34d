/*
 * Reacts to add-to-cart results for one product card. A Failure becomes a toast, an ErrorMessage
 * becomes a message dialog, Unavailable and SoldOut show or hide a spinner dialog, Proceed opens
 * the SKU fragment, and Cancelled runs the optional callback. The spinner dialog is built once per
 * observer, so later show and dismiss calls act on that same instance.
 */
package product.card2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.dialog.DialogHelper
import app.resource.ViewIds
import app.resources.ColorRes2
import app.util.UiHelper
import com.torlanix.product.sku.ProductSKUDialogFragment
import product.card.AddToCartResult
import productcard.widget.CardDialog

internal class LoadingDialogObserver(private val context: Context) : Observer<AddToCartResult> {
    private val dialog: CardDialog
    /**
     * Set by the view holder only when the shopping cart is enabled; while it is null, a Cancelled
     * result does nothing.
     */
    var callback: (() -> Unit)? = null

    init {
        // The transparent window background and zero dim amount make the dialog show just the
        // progress bar, without darkening the screen behind it.
        dialog = CardDialog(context).apply {
            ProgressBar(context).apply {
                id = ViewIds.product_progress_bar
                addContentView(this, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setBackgroundResource(ColorRes2.transparent)
            window?.setDimAmount(0F)
        }
    }

    override fun onChanged(value: AddToCartResult) {
        when (value) {
            is AddToCartResult.Failure -> UiHelper.showShortToast(
                context,
                value.message
            )
            is AddToCartResult.ErrorMessage -> DialogHelper.showMessageDialog(
                context,
                value.message,
                null
            )
            is AddToCartResult.Unavailable -> {
                // The isShowing guard stops repeated Unavailable results from stacking show calls;
                // SoldOut uses the mirror guard before dismiss.
                dialog.apply { if (!isShowing) show() }
            }
            is AddToCartResult.SoldOut -> {
                dialog.apply { if (isShowing) dismiss() }
            }
            is AddToCartResult.Proceed -> {
                // If the context is not an AppCompatActivity, there is no fragment manager and the
                // SKU dialog is skipped without notice.
                val activity = context as? AppCompatActivity
                val fragmentManager = activity?.supportFragmentManager
                fragmentManager?.let {
                    ProductSKUDialogFragment.newInstance(
                        value.salePageWrapper,
                        value.salePageRegularOrder,
                        value.addShoppingCartMode,
                        value.memberCollectionIds
                    ).show(it, "SkuFragment")
                }
            }
            is AddToCartResult.Cancelled -> callback?.invoke()
        }
    }
}
