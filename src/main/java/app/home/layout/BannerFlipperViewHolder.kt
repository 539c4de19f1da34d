package app.home.layout

import analytics.event.BannerViewFlipper
import analytics.event.ShopHomeBannerView
import androidx.fragment.app.FragmentActivity
import app.coupon4.LabelUtils
import app.home.banner.BannerClickActions
import app.home.item.BannerItem
import app.home.item.HomeItem
import com.torlanix.layout.LayoutContext
import com.torlanix.layout.LayoutItemViewHolder
import android.view.View

/**
 * Binds a BannerItem by rebuilding the flipper's banners, and reads the lateinit activity and
 * flipper, so both must be assigned before bind runs.
 */
class BannerFlipperViewHolder(
    view: View,
    layoutContext: LayoutContext) : LayoutItemViewHolder(view, layoutContext) {
    lateinit var activity: FragmentActivity
    lateinit var flipper: BannerViewFlipper

    override fun bind(item: HomeItem, position: Int) {

        // Smart-casts the item; any other HomeItem type throws ClassCastException here.
        item as BannerItem
        boundItem = item
        val content = item.content
        val bannerPromotion = content.couponPromotion

        // The tag remembers the content last bound, so rebinding equal content keeps the existing
        // banners instead of rebuilding them.
        if (itemView.tag != content) {
            // Clearing first stops banners from the previous content from piling up under the new
            // ones.
            flipper.removeAllViews()
            flipper.setIndicatorGravity(BannerViewFlipper.IndicatorGravity.None)

            // Positions keep counting from the coupons into the promotions
            var idx = 0
            run {
                // A null or empty coupon list adds nothing; each coupon becomes one banner with a
                // coupon click strategy.
                bannerPromotion.coupons?.takeIf { it.isNotEmpty() }?.forEach { it ->
                    val banner = ShopHomeBannerView(activity)
                    LabelUtils.applyLabel(banner, it.label)
                    banner.title = it.name

                    banner.clickStrategy = BannerClickActions.CouponClickStrategy().apply {
                        bannerFlipper = flipper
                        coupon = it
                        hostActivity = activity
                        // Post-increment: the first coupon gets 0 and the second 1, so with two
                        // coupons the first promotion gets 2.
                        position = idx++
                    }
                    flipper.addView(banner)
                }
            }

            run {
                bannerPromotion.promotions?.takeIf { it.isNotEmpty() }?.forEach { it ->
                    val banner = ShopHomeBannerView(activity)
                    banner.title = it.name

                    val promotionId = it.promotionId
                    val type = it.isPromotionEngine

                    banner.clickStrategy = BannerClickActions.PromotionClickStrategy().apply {
                        bannerFlipper = flipper
                        this.promotionId = promotionId
                        position = idx++
                        hostActivity = activity
                        isPromotionEngine = type
                    }

                    LabelUtils.applyLabel(banner, it.label)
                    flipper.addView(banner)
                }
            }

            // A lone banner has no neighbour to flip to, so both arrows are hidden; with no
            // banners at all nothing is touched.
            if (flipper.childCount == 1) {
                (flipper.getChildAt(0) as ShopHomeBannerView).apply {
                    setLeftArrowVisibility(View.GONE)
                    setRightArrowVisibility(View.GONE)
                }
            }
            // Set only after the rebuild, so later binds of equal content skip it.
            itemView.tag = content
        }
    }
}
