package couponui

import android.os.Bundle
import android.view.View
import app.coupon.detail.CouponDetailView2
import app.navigator.FragmentNavigator
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

/**
 * Kind 1, the coupon detail page's exchange-store card: opens that store's page
 * (O2OStoreDetailFragment, by its id) over the page.
 */
class ShowStoreDetailFunction(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val store = view.coupon?.exchangeStore ?: return
        val navigator = FragmentNavigator()
        navigator.targetFragment = O2OStoreDetailFragment()
        navigator.fragmentArguments = Bundle().apply { putInt("com.torlanix.pelsato.shopDetail", store.id) }
        navigator.containerId = android.R.id.content
        navigator.navigationType = FragmentNavigator.NavigationType.AddStack
        navigator.navigate(view.activity ?: view.context)
    }
}
