/*
 * Renders one promotion sale page as a selectable card. setData binds a SalePageItem by setting
 * the sold-out mask and add-button style, the selection check and its tint, the rank badge, the
 * product image with its badge overlay and restricted blur, the title and the price.
 * setPromoteListener wires the add button separately and uses the same sold-out test as setData.
 * The init block inflates the layout and loads the rank icons that setData indexes.
 */
package promote

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.cart.item.SalePageItem
import app.overlay.OverlapImage
import app.resource.RankResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.settings.SoldOutActionType
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.theme.setSoldOutText
import app.util.findViewByView
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.card.ProductCardImageInfo
import app.resources.R.layout as BasketLayoutRes
import app.resources.R.id as BasketStringRes
import cyletia.SalePageClickListener
import styling.ViewStyler
import v3.AppContainer

class PromoteSalePageView(context: Context) : RelativeLayout(context, null, 0) {
    /**
     * Rank icon drawables, loaded once in init; setData reads the entry whose index equals the
     * sale page rank.
     */
    private val rankIcons: TypedArray
    private val mPromoteRank: ImageView by findViewByView(
        BasketStringRes.promote_rank,
        this
    ) // rank 1-9 shows a rank icon
    private val mPromoteSelectedItem: ImageView by findViewByView(
        BasketStringRes.promote_select_item,
        this
    ) // shown when the item is selected
    private val mPromoteMask: View by findViewByView(
        BasketStringRes.promote_sold_out_mask,
        this
    ) // whole promote item mask for sold out
    private val mPromoteSalePageAddWording: TextView by findViewByView(
        BasketStringRes.promote_salepage_add_wording,
        this
    ) // add button view
    private val mPromoteCheck: View by findViewByView(BasketStringRes.promote_check_confirm, this)

    // tinted with the selection color when selected
    private val mPromoteProductImg: ProductCardImageView by findViewByView(
        BasketStringRes.promote_salepage_img,
        this
    ) // product image
    private val mPromoteProductTitle: TextView by findViewByView(
        BasketStringRes.promote_salepage_title,
        this
    ) // product title view
    private val mPriceView: ProductPriceView by findViewByView(
        BasketStringRes.promote_salepage_price,
        this
    ) // price and suggest price view
    private val mMaskView: View by findViewByView(BasketStringRes.promote_sold_out_mask_view, this)

    // sold out wording
    private val mMaskTextView: TextView by findViewByView(BasketStringRes.promote_sold_out_mask, this)
    /**
     * Only the add button is wired here. A sold-out page whose action type is not back-in-stock
     * alert (compared ignoring case) gets a null listener, so taps on the button do nothing.
     * In-stock pages and back-in-stock pages forward taps to the listener, which matches the
     * enabled state setData chooses.
     */
    fun setPromoteListener(data: SalePage, listener: SalePageClickListener) {
        // a sold out sale page stays clickable only for the back-in-stock alert
        if (data.isSoldOut && !data.soldOutActionType.equals(
                SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                true
            )
        ) {
            mPromoteSalePageAddWording.setOnClickListener(null)
        } else {
            mPromoteSalePageAddWording.setOnClickListener(listener)
        }
    }

    /**
     * Each branch below sets both the shown and the hidden state of its views, so binding a new
     * item never leaves the previous item's mask, check or rank badge visible.
     */
    fun setData(wrapper: SalePageItem) {
        val salePage = wrapper.salePage
        // sold out state
        val isSoldOut = salePage.isSoldOut
        if (isSoldOut) {
            mPromoteMask.visibility = View.VISIBLE
            mMaskView.visibility = View.VISIBLE
            mMaskTextView.setSoldOutText(SoldOutActionType.fromValue(salePage.soldOutActionType))

            // A back-in-stock alert page keeps the sold-out mask but leaves the button enabled
            // with the normal secondary style; any other sold-out action disables the button and
            // draws a flat outline instead.
            if (salePage.soldOutActionType.equals(
                    SoldOutActionType.BACK_IN_STOCK_ALERT.value, true
                )
            ) {
                mPromoteSalePageAddWording.isEnabled = true
                ColorThemeManager.getInstance().applySecondaryButtonStyle(mPromoteSalePageAddWording)
            } else {
                mPromoteSalePageAddWording.isEnabled = false
                val colorInt = Color.parseColor("#dddddd")
                mPromoteSalePageAddWording.setTextColor(colorInt)
                // The disabled outline is a 1dp stroke whose color the theme manager resolves from
                // the fixed text color, a color resource and the regular color key, with 5dp
                // corners; assigning it replaces the background the secondary style set on an
                // earlier bind.
                val shape = GradientDrawable()
                    .let {
                        it.setStroke(
                            DimensionUtils.dpToPx(1.0f, resources.displayMetrics),
                            ColorThemeManager.getInstance().resolveColorWithResource(
                                colorInt,
                                ColorRes2.cms_color_black_865,
                                ColorKey.regularColor.name
                            )
                        )
                        it.cornerRadius = DimensionUtils.dpToPx(5.0f, resources.displayMetrics).toFloat()
                        it
                    }

                mPromoteSalePageAddWording.background = shape
            }
        } else {
            mPromoteMask.visibility = View.GONE
            mMaskView.visibility = View.GONE
            mPromoteSalePageAddWording.isEnabled = true
            ColorThemeManager.getInstance().applySecondaryButtonStyle(mPromoteSalePageAddWording)
        }
        // decide should select icon or not
        if (wrapper.selected) {
            // get theme color
            var promoteColor: Int = ColorThemeManager.getInstance().getMoneyColor(
                resources.getColor(ColorRes2.cms_color_regularRed, null)
            )
            // use the item's own color when it is a valid hex color
            if (wrapper.color.isNotEmpty() && StaticThemeColors.isValidHexColor(wrapper.color)) {
                promoteColor = Color.parseColor(wrapper.color)
            }
            // display select view
            mPromoteCheck.setBackgroundColor(promoteColor)
            mPromoteSelectedItem.imageTintList = ColorStateList.valueOf(promoteColor)
            mPromoteCheck.visibility = View.VISIBLE
            mPromoteSelectedItem.visibility = View.VISIBLE
        } else {
            mPromoteCheck.visibility = View.GONE
            mPromoteSelectedItem.visibility = View.GONE
        }
        // display rank icon
        val rank = salePage.rank
        // Ranks 1 through 9 inclusive show a badge; for example, rank 3 shows the drawable at
        // index 3 of the typed array. Rank 0, negative ranks and ranks of 10 or more hide it.
        if (rank in 1..9) {
            mPromoteRank.visibility = View.VISIBLE
            // The icon is looked up by rank, which indexes the typed array.
            mPromoteRank.setImageDrawable(rankIcons.getDrawable(rank))
            // The badge background is tinted with the sidebar-selected color read through the app
            // container's theme helper context.
            ViewStyler.setTintedBackground(
                mPromoteRank,
                ViewIds.bg_common_rank,
                AppContainer.getInstance().themeHelper.context.getColor(
                    ColorRes2.icon_sidebar_all_selected
                )
            )
        } else {
            mPromoteRank.visibility = View.GONE
        }
        // set image url
        val displayTags = salePage.displayTags
        // This is true only when the LiveData holds true. A null value counts as false, so a
        // restricted page stays blurred and masked until the restricted-product dialog has
        // reported true.
        val showTagRestrictedProduct = RestrictedProductDialog.restrictedDialogShownLiveData.value == true
        // Exactly one overlay entry is passed: the badge URL derived from the display tags, with
        // null tags treated as an empty list.
        val overlapImage = OverlapImage(
            mainImageUrl = salePage.salePageImageUrl,
            overlapImageUrls = listOf(
                DisplayTagUtils.getProductBadgeImageUrl(
                    displayTags ?: emptyList()
                )
            ),
            needBlur = salePage.isRestricted && !showTagRestrictedProduct
        )
        val info = ProductCardImageInfo(
            imagePages = listOf(overlapImage),
            needRestrictedMask = salePage.isRestricted && !showTagRestrictedProduct
        )
        mPromoteProductImg.setup(info)
        // set title
        mPromoteProductTitle.text = salePage.title
        // display price
        if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
            mPriceView.setPriceInfo(
                salePage.price,
                salePage.suggestPrice,
                salePage.pairsPrice,
                salePage.pairsPoints
            )
        } else {
            val discountPrice = wrapper.discountPrice
            mPriceView.setPriceInfo(
                discountPrice.price,
                discountPrice.suggestPrice,
                promotionLabel = discountPrice.promotionLabel
            )
        }
    }

    init {
        LayoutInflater.from(context).inflate(BasketLayoutRes.promote_salepage_layout_v2, this, true)
        rankIcons = resources.obtainTypedArray(RankResources.rank_icons)
        rankIcons.length()
    }

    /**
     * The listener is also registered on the product image, so taps on the image reach the same
     * handler as taps on the card.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mPromoteProductImg.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
