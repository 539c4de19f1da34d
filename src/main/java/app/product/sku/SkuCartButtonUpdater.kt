/*
 * Restyles the SKU panel's cart button, notify text and quantity selector for each SkuStockState.
 * A null state counts as NotSoldOut, which shows the quantity selector, hides the notify text and
 * picks the label from the add-to-cart type. SoldOut and Subscribed hide the quantity selector and
 * show the notify text. SoldOut switches to the back-in-stock alert label with primary styling,
 * and Subscribed to its cancel label with secondary styling.
 */
package app.product.sku

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import com.torlanix.product.sku.QtyLayout
import app.core.AppContainer
import app.cart2.AddToCartType
import app.pricing.SkuStockState
import app.pricing.SkuStockStatus
import app.theme.ColorThemeManager
import app.theme.DimensionUtils

internal class SkuCartButtonUpdater(
    private val button: Button,
    private val skuView: ProductSkuLayout,
    private val notifyView: TextView,
    private val qtyLayout: QtyLayout
) : (SkuStockState?) -> Unit {

    override fun invoke(p1: SkuStockState?) {
        val button = button
        val skuView = skuView
        val notifyView = notifyView
        val qtyLayout = qtyLayout
        button.isEnabled = true

        when (p1?.status ?: SkuStockStatus.NotSoldOut) {
            SkuStockStatus.NotSoldOut -> {
                // Primary styling is applied first, so the NoStart case can then override its text
                // colour and background.
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(button)
                // A null state or a null type falls to the else branch and shows the add-to-cart
                // label.
                val buttonText = when (p1?.addToCartType) {
                    AddToCartType.PromotionDetail -> {
                        skuView
                            .resources
                            .getString(StringIds.btn_label_sku_add_to_promote_detail_basket)
                    }

                    AddToCartType.BuyNow -> {
                        skuView
                            .resources
                            .getString(StringResources.btn_label_sku_checkout)
                    }

                    // The three plain add-to-cart types share one label, which is also the
                    // fallback for any other type.
                    AddToCartType.AddToCart,
                    AddToCartType.ShoppingCartAddToCart,
                    AddToCartType.WishListAddToCart -> {
                        skuView
                            .resources
                            .getString(StringResources.btn_label_sku_addtocart)
                    }

                    AddToCartType.NoStart -> {
                        // The button is enabled again at the start of each update, so a later
                        // state change re-enables it.
                        button.isEnabled = false
                        // NoStart greys the text and replaces the background with a rectangle of
                        // 5dp corner radius, converted with the current display density.
                        button.setTextColor(
                            AppContainer.getInstance().resourceRepo.resources.getColor(
                                ColorRes2.cms_color_black_40
                            )
                        )
                        button.apply {
                            background = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setColor(
                                    AppContainer.getInstance().resourceRepo.resources.getColor(
                                        ColorRes2.cms_color_black_350
                                    )
                                )
                                cornerRadius = DimensionUtils.dpToPx(5f, context.resources.displayMetrics).toFloat()
                            }
                        }
                        skuView
                            .resources
                            .getString(StringResources.btn_label_selling_not_start)
                    }

                    else -> {
                        skuView
                            .resources
                            .getString(StringResources.btn_label_sku_addtocart)
                    }
                }

                button.text = buttonText
                // While the SKU can be sold, the notify text is hidden and the quantity selector
                // shown, the reverse of the two sold-out states.
                notifyView.visibility = View.GONE
                qtyLayout.visibility = View.VISIBLE
            }

            SkuStockStatus.SoldOut -> {
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(button)
                button.text = skuView.resources
                    .getString(StringResources.btn_back_in_stock_alert)
                notifyView.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE
            }

            SkuStockStatus.Subscribed -> {
                // Subscribed switches to the secondary style and the cancel label, with the same
                // view visibility as SoldOut.
                ColorThemeManager.getInstance().applySecondaryButtonStyle(button)
                button.text = skuView.resources
                    .getString(StringResources.btn_cancel_back_in_stock_alert)
                notifyView.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE
            }
        }
    }
}
