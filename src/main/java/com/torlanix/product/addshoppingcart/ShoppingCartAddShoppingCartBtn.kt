/*
 * A LinearLayout that inflates an add-to-cart button and sets it up from a sale page's status. The
 * init block inflates the layout into itself, sets the button's mode and default background, and
 * wires an AddShoppingCartBtnCallback that reads this view's progressDialog and listener.
 * setSalePage then switches the button between its closed, not-started, sold-out and normal looks.
 * A listener given through setOnAddShoppingCartListener is called after each add attempt finishes.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import analytics.event.AddToCartBottom
import app.container.AppContainer
import app.resources.ColorRes2 as ColorIds
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AddShoppingCartButton
import payment.SalePageStatus
import app.resource.DrawableIds
import app.resource.LayoutIds
import resource.StringResources
import resource.ViewIds
import style.ViewStyler
import app.theme.ColorThemeManager
import app.util.setStockText

class ShoppingCartAddShoppingCartBtn @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * The !! throws if the inflated layout has no view with this id.
     */
    private val addShoppingCartButtonLazy = lazy { findViewById<AddShoppingCartButton>(ViewIds.w_shoppingcart_add_shoppingcart_btn)!! }
    private val mAddShoppingCartBtn by addShoppingCartButtonLazy
    internal var listener: OnAddShoppingCartListener? = null
    /**
     * Shared with AddShoppingCartBtnCallback, which shows it when a request starts and dismisses
     * it on the result.
     */
    internal val progressDialog: ProgressDialog = ProgressDialog(getContext())
    val view: View

    init {
        // Must run before mAddShoppingCartBtn is first read, because its lazy lookup only finds
        // the child once the layout is inflated.
        view = LayoutInflater.from(getContext()).inflate(LayoutIds.shoppingcart_addshopingcart_btn, this, true)
        mAddShoppingCartBtn.setMode(AddToCartBottom())
        mAddShoppingCartBtn.setonAddShoppingCartListener(AddShoppingCartBtnCallback(this))
        ViewCompat.setBackground(mAddShoppingCartBtn, ViewStyler.defaultBackground())
    }

    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    interface OnCloseListener {
        fun onClose()
    }

    fun setOnAddShoppingCartListener(listener: OnAddShoppingCartListener?) {
        this.listener = listener
    }

    fun setSalePage(
        salePageWrapper: SalePageWrapper,
        salePageRegularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        onCloseListener: OnCloseListener?
    ) {
        // Statuses not listed fall into the empty else branch and leave the button as an earlier
        // call left it.
        when (SalePageStatus.valueOf(salePageWrapper.statusDef)) {
            // Closed or delisted pages change nothing here; the caller reacts through
            // onCloseListener, if one is given.
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                if (onCloseListener != null) {
                    onCloseListener.onClose()
                }
            }
            SalePageStatus.NoStart -> {
                // Disables both this layout and the inner button; the empty click handler still
                // marks the layout clickable, so taps on it do nothing.
                isEnabled = false
                setOnClickListener { }
                mAddShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(mAddShoppingCartBtn, ViewStyler.tintedBackground(
                    DrawableIds.btn_item_soldout,
                    AppContainer.getInstance().appInfo.getContext().getColor(ColorIds.btn_common_disabled),
                    AppContainer.getInstance().appInfo.getContext().getColor(ColorIds.btn_common_disabled)
                ))
                mAddShoppingCartBtn.setText(StringResources.btn_label_selling_not_start)
                mAddShoppingCartBtn.setTextColor(-0x666667)
            }
            SalePageStatus.SoldOut -> {
                isEnabled = false
                // Passing null removes any handler, though setOnClickListener still marks the
                // layout clickable.
                setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = false

                ViewCompat.setBackground(mAddShoppingCartBtn, ViewStyler.tintedBackground(
                    DrawableIds.btn_item_soldout,
                    AppContainer.getInstance().appInfo.getContext().getColor(ColorIds.btn_common_disabled),
                    AppContainer.getInstance().appInfo.getContext().getColor(ColorIds.btn_common_disabled)
                ))
                // Unlike NoStart, the label comes from setStockText rather than a fixed string
                // resource.
                mAddShoppingCartBtn.setStockText()
            }
            SalePageStatus.Normal -> {
                // Enabled state and the primary style are set again, because an earlier SoldOut or
                // NoStart call may have disabled and tinted the button.
                isEnabled = true
                setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = true
                // The inner button needs the page, the regular-order data and the member
                // collection ids to build its add request.
                mAddShoppingCartBtn.setSalePageWrapper(salePageWrapper)
                mAddShoppingCartBtn.setSalePageRegularOrder(salePageRegularOrder)
                mAddShoppingCartBtn.setMemberCollectionIds(memberCollectionIds)
                mAddShoppingCartBtn.setText(StringResources.btn_label_addtocart)
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(mAddShoppingCartBtn)
            }
            else -> {
            }
        }
    }
}
