/*
 * Reacts to each new coupon list by filtering its feed according to the fragment's mode and
 * passing the result to the fragment's showCoupons. In mode 0 the feed goes through two passes,
 * and both read preferences from a store built from the fragment's context. The first pass drops
 * every 'appfirstdownload' coupon when the show flag is off. The second keeps the remaining
 * coupons of that kind only if taken or inside their date window. Mode 1 shows the feed unchanged,
 * and other modes or a null list do nothing. The feed is replaced on the observed list itself.
 */
package melrevio

import androidx.lifecycle.Observer
import app.coupon4.ECouponStore
import app.resource.AppMigrationPrefs
import app.util.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import coupon.util.CouponKindChecker

class CouponListObserver(private val fragment: MelreVioListFragment) : Observer<PhpCouponList?> {

    override fun onChanged(list: PhpCouponList?) {
        list?.let {
            when (fragment.mode) {
                0 -> {
                    val eCouponStore = ECouponStore(fragment.context)

                    // Once the first-download flag is off, 'appfirstdownload' coupons are hidden.
                    val showFirstDownload = eCouponStore.preferences.getBoolean("com.is.show.firstdownload", true)
                    if (!showFirstDownload) {
                        val feed = it.feed
                        val filteredFeedWithoutAppFirstDownloadFeed = arrayListOf<PhpCouponItem>()
                        for (couponItem in feed) {
                            if (StringUtils.toLowerCase(couponItem.coupon.kind) != "appfirstdownload") {
                                filteredFeedWithoutAppFirstDownloadFeed.add(couponItem)
                            }
                        }
                        // The filtered feed is written back so that the second pass reads it. The
                        // kind is lowercased before comparing, so 'AppFirstDownload' is also
                        // removed.
                        it.feed = filteredFeedWithoutAppFirstDownloadFeed
                    }

                    val feed = it.feed
                    val filteredFeed = arrayListOf<PhpCouponItem>()
                    for (couponItem in feed) {
                        // An 'appfirstdownload' coupon the user has not taken is only shown while it
                        // has not been marked as picked and the time lies within its date range.
                        var isMatch = if (StringUtils.toLowerCase(couponItem.coupon.kind) == "appfirstdownload"){
                            // This is false only when CouponKindChecker accepts the kind and the
                            // user has taken the coupon, and that case keeps the coupon.
                            val isAppFirstDownItem = !CouponKindChecker.isAppFirstDownloadKind(couponItem.coupon.kind) ||
                                    !couponItem.coupon.user_take_status
                            if (isAppFirstDownItem) {

                                // check if current coupon is matched
                                val isAppFirstDownFalse = CouponKindChecker.isAppFirstDownloadKind(couponItem.coupon.kind) &&
                                        !eCouponStore.preferences.getBoolean("com.coupon.is.firstdownload.picked", false)
                                if (isAppFirstDownFalse) {
                                    val start = couponItem.start_date_timestamp
                                    val end = couponItem.end_date_timestamp
                                    val appRegisterTime = AppMigrationPrefs.getInstance().appRegisterTime

                                    // The range is inclusive at both ends. With start 100 and end
                                    // 200, register times 100 and 200 keep the coupon, while 201
                                    // drops it.
                                    appRegisterTime in start..end
                                } else {
                                    false
                                }

                            } else {
                                // this coupon has been taken by the user
                                true
                            }
                        } else {
                            // this is not appFirstDownload kind
                            true
                        }

                        if (isMatch) {
                            filteredFeed.add(couponItem)
                        }
                    }

                    it.feed = filteredFeed
                    // The fragment receives the same list that was just stored back into the feed.
                    fragment.showCoupons(it.feed)
                }
                1 -> {
                    // Mode 1 skips both filters.
                    fragment.showCoupons(it.feed)
                }
            }
        }
    }
}
