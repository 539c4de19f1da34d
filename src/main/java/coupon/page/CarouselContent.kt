package coupon.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.resources.R
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment

/** The history page's tab switch, as the coupon centre names it. */
typealias ErrorEmitter = coupontab.GoToCouponTabListener

private const val HISTORY_TAG = "CouponHistoryFragment"

/**
 * The coupon centre's history tab: the coupon history page (CouponHistoryFragment: used and
 * expired coupons) in a fragment container, added once to [fragmentManager]; its "go to coupons"
 * switches the centre's tab through [onTabSelected].
 */
@Composable
fun CarouselContent(fragmentManager: FragmentManager, onTabSelected: ErrorEmitter) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            // The page is added once, when its container is made (a recomposition must not add a
            // second one while the first transaction is still pending).
            if (fragmentManager.findFragmentByTag(HISTORY_TAG) == null) {
                val fragment = CouponHistoryFragment()
                fragment.goToCouponTabListener = onTabSelected
                fragmentManager.beginTransaction()
                    .replace(R.id.coupon_history_container, fragment, HISTORY_TAG)
                    .commit()
            }
            FragmentContainerView(context).apply { id = R.id.coupon_history_container }
        },
        update = {
            (fragmentManager.findFragmentByTag(HISTORY_TAG) as CouponHistoryFragment?)
                ?.goToCouponTabListener = onTabSelected
        },
    )
}
