/*
 * Share action for the coupon page. It logs an analytics event keyed by the fragment's couponId.
 * When a coupon is loaded, it logs a second event and asks the presenter's triggerShare to share
 * the coupon with a context, a description, a link and the coupon id. The description and link
 * come from a first-download string with a coupon detail link, or else from an ECouponShareItem
 * filled from the coupon.
 */
package app.coupon.product

import analytics.AnalyticsTracker
import app.link.LinkBuilder
import app.link.PageType
import app.link.ShareItem
import app.resource.StringResources
import app.resources.StringIds
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import share.ShareAction

internal class CouponShareClickListener(
    private val fragment: CouponProductFragment,
    private val activity: FragmentActivity
) : ShareAction {
    override fun share() {
        val analyticsTracker = AnalyticsTracker.instanceLazy.value
        val category = fragment.resources.getString(StringResources.ga_category_share_ecoupon)
        val action = fragment.resources.getString(StringResources.ga_action_share)
        val couponId = fragment.couponId.toString()
        // This event is logged before the coupon null check, so it fires even when no coupon is
        // loaded.
        analyticsTracker.trackGaEventTriple(category, action, couponId)

        // When the fragment's coupon is null, only the event above is logged and nothing is
        // shared.
        fragment.coupon?.also { coupon ->
            val tracker = AnalyticsTracker.instanceLazy.value
            val fAString1: String = fragment.resources.getString(StringResources.fa_share_button)
            val fAString2: String = fragment.resources.getString(StringResources.fa_e_coupon_detail)
            tracker.trackCustomEvent(fAString1, null, null, fAString2, coupon.couponId.toString(), null)

            val shareItem = ShareItem.ECouponShareItem().apply {
                this.context = activity
                name = coupon.name
                description = coupon.description
            }
            shareItem.eCouponId = coupon.couponId
            // A first-download coupon shares the coupon's link with its own first-download text;
            // any other coupon uses the share item's link and description.
            if (coupon.isFirstDownload) {
                // Without a context the share is skipped, although both analytics events have
                // already been logged.
                fragment.context?.also {
                    fragment.presenter.triggerShare(it, activity.getString(
                        StringIds.share_ecoupon_firstdownload_desc,
                        coupon.name, coupon.description), LinkBuilder().getUrl(PageType.ECouponDetail, coupon.couponId.toString()),
                        coupon.couponId)
                }

            } else {
                // The share item's description and link are built from the name, description and
                // eCouponId set above.
                fragment.context?.also {
                    fragment.presenter.triggerShare(it, shareItem.createDescription(), shareItem.createLink(), coupon.couponId)
                }

            }
        }

    }
}
