/*
 * Turns a list of PromotionItem entries into RecyclerView rows. getItemViewType reports each
 * item's viewType, onCreateViewHolder builds a matching holder for eight type codes, and
 * onBindViewHolder passes the position and item to that holder's bind. items must be assigned
 * before the RecyclerView first asks for the count. listener is read when a holder is created, so
 * it should be set before rows are built. Type 2 is the only row assembled in code; every other
 * type inflates a single layout.
 */
package app.promotion

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.PromotionItem
import app.promotion.holder.ChannelWrapperViewHolder
import app.promotion.holder.CountdownViewHolder
import app.promotion.holder.EmptyCyleTia
import app.promotion.holder.MemberLevelViewHolder
import app.promotion.holder.PromotionImageViewHolder
import app.promotion.holder.PromotionRulesViewHolder
import app.promotion.holder.PromotionTitleViewHolder
import app.promotion.holder.CyleTia
import app.promotion.holder.SalePageClickListener
import app.promotion.holder.SalePageViewHolder
import app.promotion4.PromoteSalePageView
import app.resource.AppContextHolder
import app.resource.LayoutIds
import app.resource.RankResources
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.ViewHelper
import promotion.routing.BasketLayoutRes
import promotion.routing.BasketStringRes

class PromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * getItemCount reads it too.
     */
    lateinit var items: List<PromotionItem<*>>
    /**
     * Passed to the rules, sale-page and countdown holders at creation. Holders that are already
     * built keep the value they received then.
     */
    var listener: ItemListener? = null

    /**
     * Declares no members; it only types the listener handed to holders.
     */
    interface ItemListener {
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The returned code must be one that onCreateViewHolder handles, or creating the row
        // throws.
        return items[position].viewType
    }

    /**
     * Every holder built by onCreateViewHolder must be a CyleTia, or this cast throws.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        (viewHolder as CyleTia<*>).bind(i, items[i])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Nullable only so the else branch can leave it unset.
        val viewHolder: CyleTia<*>?
        val inflater = LayoutInflater.from(viewGroup.context)
        when (i) {
            3 -> {
                val view = inflater.inflate(BasketLayoutRes.promote_img_layout, viewGroup, false)
                viewHolder = PromotionImageViewHolder(view)
            }
            8 -> {
                val view = inflater.inflate(BasketLayoutRes.promote_member_level_layout, viewGroup, false)
                viewHolder = MemberLevelViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(BasketLayoutRes.promotedetail_layout, viewGroup, false)
                viewHolder = PromotionRulesViewHolder(view, listener)
            }
            2 -> {
                // Type 2: a PromoteSalePageView is created in code and the layout is inflated into
                // it.
                val salePageView = PromoteSalePageView(viewGroup.context)

                // attachToRoot is true, so inflate returns salePageView itself, and the
                // findViewById calls below search inside it.
                val view = LayoutInflater.from(salePageView.context).inflate(
                    BasketLayoutRes.promote_salepage_layout,
                    salePageView,
                    true,
                )
                ViewHelper.applyProductCardStyle(salePageView)

                salePageView.setBackgroundColor(Color.WHITE)
                salePageView.pictureView = view.findViewById(BasketStringRes.promote_salepage_img)
                salePageView.titleView = view.findViewById(BasketStringRes.promote_salepage_title)

                val suggestPriceTextView: TextView = view.findViewById(BasketStringRes.promote_salepage_suggest_price)
                // ORs in strike-through so the existing paint flags are kept.
                suggestPriceTextView.paintFlags = suggestPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePageView.suggestPriceView = suggestPriceTextView

                salePageView.priceView = view.findViewById(BasketStringRes.promote_salepage_price)
                salePageView.actionButton = view.findViewById(BasketStringRes.promote_salepage_add_wording)

                salePageView.rankImage = view.findViewById(BasketStringRes.promote_rank)
                salePageView.tagImage = view.findViewById(BasketStringRes.promote_select_item)
                salePageView.soldOutMask = view.findViewById(BasketStringRes.promote_sold_out_mask)
                salePageView.soldOutLabel = view.findViewById(BasketStringRes.promote_sold_out_mask_view)
                salePageView.tagContainer = view.findViewById(BasketStringRes.promote_check_confirm)
                salePageView.rankIcons = AppContextHolder.context.resources.obtainTypedArray(RankResources.rank_icons)
                // rankCount is the number of entries in the rank icon typed array obtained just
                // above.
                salePageView.rankCount = salePageView.rankIcons.length()

                // The tag container background and the tag image tint both use the color
                // getMoneyColor returns for regularRed, so the two always match.
                salePageView.tagContainer.setBackgroundColor(ColorThemeManager.getInstance().getMoneyColor(salePageView.resources.getColor(ColorRes2.cms_color_regularRed)))
                val tagImageTintList = ColorStateList.valueOf(ColorThemeManager.getInstance().getMoneyColor(salePageView.resources.getColor(ColorRes2.cms_color_regularRed)))
                salePageView.tagImage.imageTintList = tagImageTintList

                // The holder keeps both the view and the current listener, and the click listener
                // is given the holder itself.
                val salePageViewHolder = SalePageViewHolder(salePageView)
                viewHolder = salePageViewHolder
                salePageViewHolder.salePageView = salePageView
                salePageViewHolder.listener = listener
                salePageView.setOnClickListener(SalePageClickListener(salePageViewHolder))
            }
            4 -> {
                val view = inflater.inflate(BasketLayoutRes.promotedetail_countdown_layout, viewGroup, false)
                viewHolder = CountdownViewHolder(view, listener)
            }
            5 -> {
                val view = inflater.inflate(BasketLayoutRes.promotedetail_title_layout, viewGroup, false)
                viewHolder = PromotionTitleViewHolder(view)
            }
            7 -> {
                val view = inflater.inflate(BasketLayoutRes.promotedetail_shop_head_layout, viewGroup, false)
                viewHolder = EmptyCyleTia(view)
            }
            10 -> {
                val view = inflater.inflate(LayoutIds.currency_price_disclaimer_layout, viewGroup, false)
                // Type 10: 10dp of padding on all four sides, converted to pixels with the
                // parent's display metrics.
                view.setPadding(
                    DimensionUtils.dpToPx(10f, viewGroup.context.resources.displayMetrics),
                    DimensionUtils.dpToPx(10f, viewGroup.context.resources.displayMetrics),
                    DimensionUtils.dpToPx(10f, viewGroup.context.resources.displayMetrics),
                    DimensionUtils.dpToPx(10f, viewGroup.context.resources.displayMetrics),
                )
                viewHolder = ChannelWrapperViewHolder(view)
            }
            else -> {
                viewHolder = null
            }
        }

        // Any type code other than 1, 2, 3, 4, 5, 7, 8 or 10 leaves viewHolder null, so !! throws
        // NullPointerException.
        return viewHolder!!

    }
}
