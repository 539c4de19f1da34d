/*
 * Reacts to each `SaleAction` from the SKU panel in one of several ways. It can switch the
 * progress bar and content, show a toast or a message dialog, start a back-in-stock subscribe or
 * unsubscribe, or forward refresh and dismiss to the owner's `clickCallback`. Every toast goes
 * through `owner.toast`, and the previous toast is cancelled before the new one is created and
 * shown, so only the latest message stays on screen.
 */
package app.product.sku

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.dialog.DialogHelper
import app.pricing.SaleAction
import app.pricing.SkuStockStatus
import app.resource.StringResources
import com.torlanix.backinstockalert.dialog.BackInStockHelper

/**
 * The progress bar and content layout are passed in separately from the owner, because only the
 * Progress and Loading branches touch them.
 */
internal class SkuEventObserverLambda(
    private val owner: ProductSkuLayout,
    private val progressBar: ProgressBar,
    private val contentLayout: LinearLayout
) : (SaleAction) -> Unit {

    override fun invoke(sale: SaleAction) {
        when (sale) {
            is SaleAction.Refresh -> {
                // Refresh is only passed on; nothing is redrawn here.
                owner.clickCallback?.onRefresh()
            }
            is SaleAction.Dismiss -> {
                // Dismiss only shows the success toast (and tells the sheet an add was made) and leaves the panel
                // closing to the caller.
                owner.addToCartSuccessListener?.invoke()
                val msg = owner.context.getString(StringResources.add_cart_success)
                owner.toast?.cancel()
                owner.toast = Toast.makeText(owner.context.applicationContext, msg, Toast.LENGTH_SHORT)
                owner.toast?.show()
            }
            is SaleAction.Checkout -> {
                // Checkout does nothing here except ask the owner's callback to dismiss.
                owner.clickCallback?.onDismiss()
            }
            is SaleAction.Progress -> {
                // Progress swaps the bar and the content. INVISIBLE keeps the content's space, so
                // the panel does not change size while loading.
                if (sale.visible) {
                    progressBar.visibility = View.VISIBLE
                    contentLayout.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                }
            }
            is SaleAction.Loading -> {
                // Loading toggles only the bar and leaves `contentLayout` as it is, unlike
                // Progress.
                if (sale.enabled) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            is SaleAction.Empty -> {
                // Shown when the action says no valid property and quantity were chosen.
                val msg = owner.context.getString(StringResources.add_cart_choose_correct_prop_and_qty)
                owner.toast?.cancel()
                owner.toast = Toast.makeText(owner.context.applicationContext, msg, Toast.LENGTH_SHORT)
                owner.toast?.show()
            }
            is SaleAction.SkuTitled -> {
                // `sale.skuTitle` fills the placeholder in the message string.
                val msg = owner.context.getString(StringResources.sku_please_select_first_level, sale.skuTitle)
                owner.toast?.cancel()
                owner.toast = Toast.makeText(owner.context.applicationContext, msg, Toast.LENGTH_SHORT)
                owner.toast?.show()

            }
            is SaleAction.Message2 -> {
                // The dialog's click listener forwards to `clickCallback.onDismiss` through
                // `CancelDialogClickListener`.
                DialogHelper.showMessageDialog(owner.context, sale.msg, CancelDialogClickListener(owner))
            }
            is SaleAction.SkuSelection -> {
                val addCartHelper = BackInStockHelper(owner.context)
                addCartHelper.addToCartType = sale.skuAction.getAddToCartTypeForFA(owner.context)
                addCartHelper.listener = null

                // The stock status is read from the view model when the action arrives. SoldOut
                // subscribes, Subscribed unsubscribes, and any other status does neither.
                val stockStatus = owner.viewModel.stockState.value.status
                when (stockStatus) {
                    SkuStockStatus.SoldOut -> addCartHelper.subscribe(sale.salePageId, sale.skuId, null)
                    SkuStockStatus.Subscribed -> addCartHelper.unsubscribe(sale.salePageId, sale.skuId, null)
                    else -> { /* no-op */ }
                }

                // The owner is asked to dismiss in every stock case, including when no request was
                // sent.
                owner.clickCallback?.onDismiss()
            }
        }
    }
}
