package alberix

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.custom.ScrimView
import v4.PriceFormatter
import app.shoppingcart.service.IdRes2
import app.theme.ColorThemeManager
import alberix.model.ShippingAreaListViewData
import java.math.BigDecimal

class OverseaShippingSheet(view: View) {
    val context: Context
    val footerLayout: ConstraintLayout
    val sheetDialog: NyBottomSheetDialog
    val shippingAreaView: ShippingAreaListView
    val shoppingCartFooterLayout: ConstraintLayout
    val totalPaymentText: TextView
    val openSheetIcon: TextView
    val overseasIcon: TextView
    val shippingAreaTitle: TextView
    val shippingAreaText: TextView

    init {
        this.context = view.context
        this.footerLayout = view.findViewById(IdRes2.footer_shipping_layout)
        val scrimView: ScrimView = view.findViewById(IdRes2.scrimView)
        this.sheetDialog = view.findViewById(IdRes2.overseaSheetDialog)
        // Built in code rather than found in the layout, so it is not attached to the view tree
        // here.
        this.shippingAreaView = ShippingAreaListView(context, null, 0)
        this.shoppingCartFooterLayout = view.findViewById(IdRes2.shopping_cart_footer_layout)
        this.totalPaymentText = view.findViewById(IdRes2.footer_total_payment)
        this.openSheetIcon = view.findViewById(IdRes2.icon_overseas_open_sheet)
        this.overseasIcon = view.findViewById(IdRes2.icon_overseas)
        this.shippingAreaTitle = view.findViewById(IdRes2.footer_shipping_area_title)
        this.shippingAreaText = view.findViewById(IdRes2.footer_shipping_area)
        // Links the scrim so the sheet dialog can use it when shown.
        this.sheetDialog.setScrimView(scrimView)
    }

    fun updateFooter(color: Int, shippingAreaText: String?, totalPayment: BigDecimal?, showArea: Boolean) {
        this.shippingAreaText.setTextColor(color)
        this.shippingAreaTitle.setTextColor(color)
        this.overseasIcon.setTextColor(color)
        this.openSheetIcon.setTextColor(color)
        // Money color comes from the theme, with regular red passed as the default, so it ignores
        // the color argument.
        val moneyColor = ColorThemeManager.getInstance().getMoneyColor(ContextCompat.getColor(this.context, ColorRes2.cms_color_regularRed))
        this.totalPaymentText.setTextColor(moneyColor)
        this.shippingAreaText.text = shippingAreaText
        // A null total goes to the formatter as is (shown as zero); the currency symbol is switched
        // on before toString.
        val price = PriceFormatter.Companion.create(totalPayment)
        price.showCurrency = true
        this.totalPaymentText.text = price.toString()
        // The shipping area row keeps its space when hidden
        val visible = if (showArea) 0 else 4
        this.shippingAreaText.setVisibility(visible)
        this.shippingAreaTitle.setVisibility(visible)
        this.overseasIcon.setVisibility(visible)
    }

    /**
     * The footer opens the shipping-area sheet (ShoppingCartPresenter, for oversea shipping,
     * sub-areas or abroad store pickup): it shows the cart's area [shippingAreaText] in [color]
     * and [totalPayment]; a tap on the footer opens the sheet listing [data], or closes it when
     * open; picking an area closes the sheet and hands the area's id and delivery type to
     * [onSelect].
     */
    fun showSheet(
        color: Int,
        shippingAreaText: String?,
        totalPayment: BigDecimal?,
        data: ShippingAreaListViewData,
        onSelect: (Long, Int) -> Unit,
    ) {
        updateFooter(color, shippingAreaText, totalPayment, true)
        openSheetIcon.visibility = View.VISIBLE
        SetTopIconAction(this)()
        sheetDialog.onDismissListener = { SetTopIconAction(this)() }
        shippingAreaView.setOnSelectShippingAreaListener { area ->
            sheetDialog.dismiss()
            onSelect(area.id, area.deliveryTypeId)
        }
        footerLayout.setOnClickListener {
            if (sheetDialog.visibility == View.VISIBLE) {
                sheetDialog.dismiss()
            } else {
                // The list gets its data before it shows, so it opens filled.
                shippingAreaView.setData(data)
                if (shippingAreaView.parent == null) sheetDialog.addView(shippingAreaView)
                sheetDialog.show()
                SetDownIconAction(this)()
            }
        }
    }

    /** The footer opens no sheet (digital delivery, or nothing to choose): taps do nothing. */
    fun disableSheet() {
        sheetDialog.dismiss()
        openSheetIcon.visibility = View.GONE
        footerLayout.setOnClickListener(null)
        footerLayout.isClickable = false
    }
}
