/*
 * Binds one basket-list row, showing an image, a title, a selling price and a struck-through
 * suggested price. The constructor looks up the views once, sets the theme's money color and
 * applies the strike-through style. bind then fills those views from the item's detail, using the
 * same "https:" prefix on the image path as the other info-module rows.
 */
package app.infomodule

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ItemViewHolder
import app.infomodule.items.CommonDetailItem
import app.infomodule.resources.ViewIds
import v4.PriceFormatter
import app.resources.ColorRes
import app.theme.ColorThemeManager
import app.util.ImageLoader

class LanteViaItemViewHolder(view: View) : ItemViewHolder<CommonDetailItem>(view) {

    private val picture: ImageView
    private val title: TextView
    private val suggestPrice: TextView
    private val price: TextView

    init {
        picture = view.findViewById(ViewIds.info_basket_list_item_pic)
        title = view.findViewById(ViewIds.info_basket_list_item_text)
        suggestPrice = view.findViewById(ViewIds.info_basket_list_item_suggest_price)
        price = view.findViewById(ViewIds.info_basket_list_item_price)

        // Takes the price color from the theme manager, with the regular red color resource passed
        // in as the default.
        price.setTextColor(
            ColorThemeManager.getInstance().getMoneyColor(
                view.resources.getColor(ColorRes.cms_color_regularRed)))
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns it back on.
        suggestPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        suggestPrice.paint.isAntiAlias = true
    }

    override fun bind(`object`: CommonDetailItem) {
        val data = `object`.commonDetail
        val imageLoader = ImageLoader.getInstance(itemView.context)
        imageLoader.displayImage(picture, "https:${data.picUrl}")
        val itemPrice = data.price
        val itemSuggestPrice = data.suggestPrice
        // If either price is null, both prices are cleared so a recycled row shows none.
        if (itemPrice != null && itemSuggestPrice != null) {
            val formattedPrice = PriceFormatter.format(itemPrice)
            // The full format is enabled on each formatter before it is turned into text.
            formattedPrice.isFullFormat = true
            price.text = formattedPrice.toString()
            // the suggested price is only shown when it differs from the selling price
            if (itemPrice.compareTo(itemSuggestPrice) == 0) {
                // INVISIBLE keeps the view's space, so the row layout stays the same whether or
                // not the suggested price is shown.
                suggestPrice.visibility = View.INVISIBLE
            } else {
                val formattedSuggestPrice = PriceFormatter.format(itemSuggestPrice)
                formattedSuggestPrice.isFullFormat = true
                suggestPrice.text = formattedSuggestPrice.toString()
                suggestPrice.visibility = View.VISIBLE
            }
        } else {
            price.text = ""
            suggestPrice.visibility = View.INVISIBLE
        }
        // The title is set on every bind, whichever price branch ran.
        title.text = data.title
    }

}
