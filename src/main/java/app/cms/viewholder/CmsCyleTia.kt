/*
 * Binds a CmsActivityBItem into a promotion carousel with a footer link. A single
 * PromotionPagerAdapter is made per holder and attached to the pager at construction. Each bind
 * replaces that adapter's data and item list, re-attaches it and the indicator, colours the footer
 * text and icons with the theme link colour, and sets a footer click listener. Paddings start from
 * dp defaults minus 4 px; in custom spacing mode they become percentages of the screen height (top
 * and bottom) or the screen width (left and right), again minus 4.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.bundle.PromotionPagerAdapter
import app.cms.view.CmsAdapter
import app.resource.ViewIds
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.util.findViewByView
import cms.item.CmsActivityBItem
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator

/**
 * A view holder that shows the promotions of a CMS activity B module in a pager.
 */
class CmsCyleTia(
    view: View,
    onCmsPromotionClickListener: CmsAdapter.OnCmsPromotionClickListener
) : BindableViewHolder<Any>(view) {

    /**
     * This is the same object given to the pager adapter, exposed here under the
     * CmsAdapter.PromotionClickListener type.
     */
    val listener: CmsAdapter.PromotionClickListener = onCmsPromotionClickListener
    private val viewPager by findViewByView<InfinityViewPager>(ViewIds.cmsPromotionItemViewPager, view)
    private val indicator by findViewByView<OverflowIndicator>(ViewIds.cmsPromotionItemViewpagerIndicator, view)
    private val footerLayout by findViewByView<ConstraintLayout>(ViewIds.cmsPromotionFooterLayout, view)
    private val adapter: PromotionPagerAdapter = PromotionPagerAdapter(onCmsPromotionClickListener)
    private val footerText by findViewByView<TextView>(ViewIds.cmsPromotionFooterText, view)

    init {
        viewPager.adapter = adapter
    }

    override fun bind(data: Any) {
        data as CmsActivityBItem

        val activativeB = data.activityB
        val cmsSpaceInfo = activativeB.cmsSpaceInfo

        // isHideTitle holds title.isTurnOn, and a true value stops the custom top padding from
        // being applied below.
        val isHideTitle = activativeB.title.isTurnOn

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        // Each default is a dp constant turned into pixels, less PADDING_SUBTRACT (4).
        var layoutPaddingLeft = DimensionUtils.dpToPx(LAYOUT_PADDING_SIDE, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var layoutPaddingRight = DimensionUtils.dpToPx(LAYOUT_PADDING_SIDE, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var layoutPaddingTop = DimensionUtils.dpToPx(LAYOUT_PADDING_HEIGHT, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var layoutPaddingBottom = DimensionUtils.dpToPx(LAYOUT_PADDING_HEIGHT, itemView.resources.displayMetrics) - PADDING_SUBTRACT

        val screenHeight = itemView.resources.displayMetrics.heightPixels
        val screenWidth = itemView.resources.displayMetrics.widthPixels

        if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
            // Custom paddings are given as a percentage of the screen size.
            cmsSpaceInfo.paddingBottom?.run {
                // Integer example: paddingBottom 2 on a 2400 px tall screen gives 4800 / 100 - 4 =
                // 44 px, while a custom value of 0 gives -4.
                layoutPaddingBottom = this * screenHeight / 100 - PADDING_SUBTRACT
            }

            cmsSpaceInfo.paddingTop?.run {
                if (!isHideTitle) {
                    layoutPaddingTop = this * screenHeight / 100 - PADDING_SUBTRACT
                }
            }

            cmsSpaceInfo.paddingLeft?.run {
                // The side paddings scale with the screen width: 5 on a 1080 px wide screen gives
                // 54 - 4 = 50 px.
                layoutPaddingLeft = this * screenWidth / 100 - PADDING_SUBTRACT
            }

            cmsSpaceInfo.paddingRight?.run {
                layoutPaddingRight = this * screenWidth / 100 - PADDING_SUBTRACT
            }
        }

        itemView.setPadding(
            layoutPaddingLeft,
            layoutPaddingTop,
            layoutPaddingRight,
            layoutPaddingBottom
        )

        // Set the color theme to footer text.
        footerText.run {
            // The text colour is ColorThemeManager's link colour, worked out from the
            // cms_color_regularBlue resource colour.
            this.setTextColor(ColorThemeManager.getInstance().getLinkColor(ResourcesCompat.getColor(itemView.context.resources, ColorRes2.cms_color_regularBlue, null)))
            val footerDrawableColor = ColorThemeManager.getInstance().getLinkColor(itemView.context.resources.getColor(ColorRes2.cms_color_regularBlue))
            // compoundDrawables has four slots (start, top, end, bottom) and holds null where no
            // drawable is set, so only the drawables that exist get tinted.
            for (footerTextDrawable in this.compoundDrawables) {
                if (footerTextDrawable != null) {
                    DrawableCompat.setTint(footerTextDrawable, footerDrawableColor)
                }
            }
        }

        // The adapter receives the whole item as data, and its items are cleared and refilled with
        // the promotion list, so no promotions from an earlier bind remain.
        adapter.run {
            this.data = data
            this.items.clear()
            this.items.addAll(activativeB.cmsPromotionList)
            this.notifyDataSetChanged()
        }
        // Every bind assigns the same adapter instance again and re-attaches the indicator to the
        // pager.
        viewPager.run {
            this.adapter = this@CmsCyleTia.adapter
            indicator.attachToViewPager(this, false)
        }
        // The footer listener is built with tag 0, this holder and the bound item.
        footerLayout.setOnClickListener(CmsFooterClickListener(
                0,
                this,
                data
        ))
    }

    companion object {
        private const val PADDING_SUBTRACT = 4
        private const val LAYOUT_PADDING_HEIGHT = 5f
        private const val LAYOUT_PADDING_SIDE = 10f
    }
}
