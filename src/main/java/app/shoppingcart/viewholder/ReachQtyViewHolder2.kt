/*
 * Binds a SalePageShort into a product row: images, title, price, a struck-through suggested
 * price, an add-to-cart button and click handling. The constructor finds every view once, and init
 * applies the strike-through flag once per holder. bind runs for each item. Each condition in bind
 * sets the same properties in both branches, so a later bind fully replaces the look left by an
 * earlier one. Sold-out state decides the colours, the button's enabled flag and the button
 * background.
 */
package app.shoppingcart.viewholder

import analytics.event.PromotePageShoppingCart
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.ui.AddShoppingCartButton
import app.cms.viewholder.DensityUtils
import v4.PriceFormatter
import app.shoppingcart.service.IdRes2
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import java.math.BigDecimal

class ReachQtyViewHolder2(
    view: View,
    val listener: ItemListener
) : ReachQtyViewHolder(view) {

    interface ItemListener

    val im: ProductImagePagerView =
        view.findViewById(IdRes2.shoppingcart_item_pic_layout)
    val sw: ProductInfoSoldOutView = im.getSoldOutView()
    val item_title: TextView = view.findViewById(
        IdRes2.shoppingcart_reachqty_item_title
    )
    val priceView: TextView = view
        .findViewById(IdRes2.shoppingcart_reachqty_item_price)
    val suggestPriceView: TextView = view
        .findViewById(IdRes2.shoppingcart_reachqty_item_suggest_price)
    val addToCartButton: AddShoppingCartButton = view
        .findViewById(IdRes2.shoppingcart_reachqty_add_shoppingcart)

    init {
        // Strike through the suggested price.
        suggestPriceView.paintFlags = suggestPriceView.paintFlags
            .or(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    override fun bind(item: Any?) {
        // The cast is unchecked, so a null item or any other type throws here; callers must pass
        // only SalePageShort.
        val salePage: SalePageShort = item as SalePageShort
        // A null picture list becomes an empty list before it goes to the pager.
        val strings: List<String> = salePage.PicList.orEmpty()

        im.setImageUrls(strings)
        im.setSalePageId(salePage.SalePageId.toString())
        item_title.text = salePage.Title

        val price: BigDecimal? = salePage.Price
        val suggestPrice: BigDecimal? = salePage.SuggestPrice

        // Price text is set only when both prices are present; otherwise both price views are
        // cleared.
        if (price != null && suggestPrice != null) {
            // The symbol flag is set on the formatter before toString, so the shown text includes
            // the currency symbol.
            priceView.text = (
                PriceFormatter
                .format(price)
                    .apply {
                        showSymbol = true
                    }
                )
                .toString()
            // compareTo is used instead of equals so scale is ignored: 10.0 and 10.00 count as the
            // same price and hide the suggested price, even though equals would treat them as
            // different.
            if (price.compareTo(suggestPrice) == 0) {
                // INVISIBLE rather than GONE keeps the view's space, so the row layout stays the
                // same whether or not a suggested price shows.
                suggestPriceView.visibility = View.INVISIBLE
            } else {
                suggestPriceView.text = (
                    PriceFormatter
                    .format(suggestPrice)
                        .apply {
                            showSymbol = true
                        }
                    )
                    .toString()
                suggestPriceView.visibility = View.VISIBLE
            }
        } else {
            // Clearing both texts stops values from an earlier bind from staying on screen when a
            // price is missing.
            priceView.text = ""
            suggestPriceView.text = ""
            suggestPriceView.visibility = View.INVISIBLE
        }

        with(addToCartButton) {
            isFocusable = false
            // The tag carries the current salePage on the button itself.
            tag = salePage
            setSalePageId(salePage.SalePageId)
            setMode(PromotePageShoppingCart())
            // A new listener built from this holder and the current salePage is set on every bind,
            // so it always refers to the item just bound.
            setonAddShoppingCartListener(
                BrandTelreMexActivityRouteSpec(this@ReachQtyViewHolder2, salePage)
            )
        }

        // Both branches set the badge visibility, the enabled flag, the text colours and a new
        // background, so switching between sold-out and available items never mixes the two
        // styles.
        val isSoldOut: Boolean = salePage.IsSoldOut
        // Adjust the settings depending whether the product is sold out or not.
        if (isSoldOut) {
            sw.visibility = View.VISIBLE
            addToCartButton.isEnabled = false
            priceView.setTextColor(Color.parseColor("#999999"))
            addToCartButton.setTextColor(Color.parseColor("#cccccc"))

            // Set the add-to-cart-button to a grey style to signalize the user can't use this.
            val soldOutButtonBg = GradientDrawable()
            soldOutButtonBg.setStroke(
                DimensionUtils.dpToPx(1f, itemView.context.resources.displayMetrics),
                ColorThemeManager.getInstance().getRegularRedColor(Color.parseColor("#cccccc"))
            )
            // The stroke width and corner radius use the same dp values as the available style,
            // but converted with DimensionUtils and display metrics instead of DensityUtils.
            soldOutButtonBg.cornerRadius = DimensionUtils.dpToPx(5f, itemView.context.resources.displayMetrics).toFloat()
            addToCartButton.background = soldOutButtonBg
        } else {
            sw.visibility = View.GONE
            addToCartButton.isEnabled = true
            priceView.setTextColor(
                ContextCompat.getColor(itemView.context, ColorRes2.cms_color_regularRed)
            )
            addToCartButton.setTextColor(
                ColorThemeManager.getInstance().getRegularRedColor(
                    itemView.resources.getColor(ColorRes2.font_item_addtobuy)
                )
            )

            // A fresh drawable is made on each bind instead of changing a shared one, so rows
            // never share background state.
            val buttonBg = GradientDrawable()
            buttonBg.setColor(Color.parseColor("#ffffff"))
            buttonBg.setStroke(
                DensityUtils.toPixels(itemView, 1f),
                ColorThemeManager.getInstance().getRegularRedColor(itemView.context.resources
                    .getColor(ColorRes2.font_item_addtobuy))
            )
            buttonBg.cornerRadius = DensityUtils.toPixels(itemView, 5f).toFloat()
            addToCartButton.background = buttonBg
        }

        // One listener instance serves both the image pager and the whole row, so tapping either
        // runs the same handler for this salePage.
        val onClickListener0: ConverterFactory = ConverterFactory(this, salePage)
        im.setOnClickListener(onClickListener0)
        itemView.setOnClickListener(onClickListener0)
    }

}
