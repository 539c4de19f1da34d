package productcard.widget

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import app.resources.ColorRes2
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.setStrikeThrough

import product.card.PriceLayout
import product.card.ProductCardPriceInfo

/**
 * Binds price labels to the T1 and T2 TextViews according to the price layout.
 *
 * PriceFirst:        T1 = mainPrice (14dp, money color, normal), T2 = suggestPrice (11dp, gray, strikethrough)
 * SuggestPriceFirst: T1 = suggestPrice (11dp, gray, strikethrough), T2 = mainPrice (14dp, money color, normal)
 *
 * The main price uses the discount money color when a non-blank suggest price is present.
 */
class PriceTextBinder(
    private val t1: TextView?,
    private val t2: TextView?,
    private val priceInfo: ProductCardPriceInfo,
) {
    /**
     * Computed once at construction, so a blank or null suggest price keeps the plain money color
     * for the main price.
     */
    private val hasSuggestPrice = !priceInfo.suggestPrice.isNullOrBlank()

    fun bindPriceLabels() {
        val layout = priceInfo.priceLayout

        t1?.apply {
            ellipsize = TextUtils.TruncateAt.END
            minLines = 1
            maxLines = 1
            // Both layouts set strike-through, size and color explicitly, because a recycled
            // TextView may carry the style from the other layout.
            when (layout) {
                PriceLayout.PriceFirst -> {
                    applyStrikeThrough(false)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // Discount color is used only when a non-blank suggest price exists to compare
                    // against.
                    setTextColor(resolvePriceColor(hasSuggestPrice))
                    setTextOrHide(priceInfo.mainPrice)
                }
                PriceLayout.SuggestPriceFirst -> {
                    applyStrikeThrough(true)
                    applyGrayStyle()
                    setTextOrHide(priceInfo.suggestPrice)
                }
            }
        }
        t2?.apply {
            ellipsize = TextUtils.TruncateAt.END
            minLines = 1
            maxLines = 1
            // T2 mirrors T1: whichever label T1 gets, T2 shows the other price.
            when (layout) {
                PriceLayout.PriceFirst -> {
                    applyStrikeThrough(true)
                    applyGrayStyle()
                    setTextOrHide(priceInfo.suggestPrice)
                }
                PriceLayout.SuggestPriceFirst -> {
                    applyStrikeThrough(false)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(resolvePriceColor(hasSuggestPrice))
                    setTextOrHide(priceInfo.mainPrice)
                }
            }
        }
    }

    companion object {
        /** Resolves the price color from ColorThemeManager, using the discount color when [isDiscounted]. */
        private fun TextView.resolvePriceColor(isDiscounted: Boolean): Int {
            val theme = ColorThemeManager.getInstance()
            return if (isDiscounted) {
                // Tries the discount money color first, then the regular money color, then the red
                // resource.
                theme.resolveColorWithHexFallback(
                    this.resources.getColor(ColorRes2.cms_color_regularRed),
                    ColorKey.discountMoneyColor.name,
                    ColorKey.moneyColor.name,
                )
            } else {
                theme.getMoneyColor(this.resources.getColor(ColorRes2.cms_color_regularRed))
            }
        }

        private fun TextView.applyGrayStyle() {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            setTextColor(context.getColor(ColorRes2.cms_color_black_40))
        }

        /** Turns the strike-through style on or off. */
        private fun TextView.applyStrikeThrough(strike: Boolean) {
            setStrikeThrough(strike)
        }

        /** Set text and show the view, or hide if text is null. */
        private fun TextView.setTextOrHide(text: String?) {
            // INVISIBLE rather than GONE keeps the row height stable when a price is null; an
            // empty string still shows.
            if (text != null) {
                visibility = View.VISIBLE
                setText(text)
            } else {
                visibility = View.INVISIBLE
            }
        }
    }
}
