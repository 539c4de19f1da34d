/*
 * Binds a SalePageItem onto a promotion sale-page card whose child views and rank icons are
 * lateinit and must be assigned before setData. Sold-out state toggles the mask, label and price
 * color, and picks an enabled themed action button for back-in-stock alerts or a disabled bordered
 * one otherwise. Tag and rank visibility follow item flags, the picture loads from a URL prefixed
 * with "https:", and the price text is set only when both prices are present.
 */
package app.promotion4

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.constants.SalePageItem
import app.core.AppContainer
import app.resource.ViewIds
import app.resources.ColorRes2
import app.settings.SoldOutActionType
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.util.ImageLoader
import java.math.BigDecimal
import styling.ViewStyler
import v4.PriceFormatter

class PromoteSalePageView(context: Context) : RelativeLayout(context) {
    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException, so the
     * owner must set them all first.
     */
    lateinit var pictureView: ImageView
    lateinit var titleView: TextView
    lateinit var priceView: TextView
    lateinit var suggestPriceView: TextView
    lateinit var tagContainer: View
    lateinit var tagImage: ImageView
    lateinit var soldOutMask: View
    lateinit var soldOutLabel: View
    lateinit var actionButton: TextView
    lateinit var rankImage: ImageView
    /**
     * Indexed directly by item.rank; rankCount bounds which indexes are used.
     */
    lateinit var rankIcons: TypedArray

    /**
     * With the default 0 the range check fails for every rank, so no rank icon shows until the
     * owner sets a count.
     */
    @JvmField
    var rankCount: Int = 0

    fun setData(item: SalePageItem) {
        val data = item.salePage

        if (data.isSoldOut) {
            soldOutMask.visibility = VISIBLE
            soldOutLabel.visibility = VISIBLE

            // The sold-out action string is compared to the back-in-stock value ignoring case, so
            // "back_in_stock_alert" and "BACK_IN_STOCK_ALERT" match alike.
            if (data.soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                actionButton.isEnabled = true
                ColorThemeManager.getInstance().applySecondaryButtonStyle(actionButton)
            } else {
                // The disabled button gets a fixed text color and a 1dp stroke with 5dp corners,
                // instead of the themed style.
                actionButton.isEnabled = false
                actionButton.setTextColor(Color.parseColor("#dddddd"))
                val bg = GradientDrawable().apply {
                    val borderWidth = DimensionUtils.dpToPx(1.0f, resources.displayMetrics)
                    setStroke(
                        borderWidth,
                        ColorThemeManager.getInstance().resolveColorWithResource(
                            Color.parseColor("#dddddd"),
                            ColorRes2.cms_color_black_865,
                            ColorKey.regularColor.name
                        )
                    )
                    // dpToPx yields an integer pixel count here, so it is converted for the float
                    // cornerRadius property.
                    cornerRadius = DimensionUtils.dpToPx(5.0f, resources.displayMetrics).toFloat()
                }
                actionButton.background = bg
            }

            priceView.setTextColor(Color.parseColor("#999999"))
        } else {
            soldOutMask.visibility = GONE
            soldOutLabel.visibility = GONE
            actionButton.isEnabled = true

            ColorThemeManager.getInstance().applySecondaryButtonStyle(actionButton)
            priceView.setTextColor(ColorThemeManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")))
        }

        if (item.isShowTag) {
            tagContainer.visibility = VISIBLE
            tagImage.visibility = VISIBLE
        } else {
            tagContainer.visibility = GONE
            tagImage.visibility = GONE
        }

        val rank = item.rank
        // With rankCount 3, ranks 0 to 2 show an icon, while rank 3 or -1 hides the rank view.
        if (item.isShowRank && (rank in 0..<rankCount)) {
            rankImage.visibility = VISIBLE
            rankImage.setImageDrawable(rankIcons.getDrawable(rank))
            ViewStyler.setTintedBackground(
                rankImage,
                ViewIds.bg_common_rank,
                AppContainer.getInstance().contextProvider.getContext().getColor(ColorRes2.icon_sidebar_all_selected)
            )
        } else {
            rankImage.visibility = GONE
        }

        // The stored URL is appended directly after "https:", so it must be given without a
        // scheme, as in "//host/path".
        ImageLoader.getInstance(context)
            .displayImage(pictureView, "https:" + data.salePageImageUrl)
        titleView.text = data.title

        val price: BigDecimal? = data.price
        val suggestPrice: BigDecimal? = data.suggestPrice
        // When either price is null the price views are left untouched and keep any text from an
        // earlier bind.
        if (price != null && suggestPrice != null) {
            val formattedPrice = PriceFormatter.format(price)
            formattedPrice.showSymbol = true
            priceView.text = formattedPrice.toString()
            // Prices are compared by value regardless of scale, so 100 and 100.00 count as equal
            // and the suggested price is hidden.
            if (price.compareTo(suggestPrice) == 0) {
                suggestPriceView.visibility = INVISIBLE
            } else {
                val formattedSuggestPrice = PriceFormatter.format(suggestPrice)
                formattedSuggestPrice.showSymbol = true
                suggestPriceView.text = formattedSuggestPrice.toString()
                suggestPriceView.visibility = VISIBLE
            }
        }
    }
}
