/*
 * Builds the coupon list screen from a coupon component: a coupon-code key-in view, a point
 * exchange entry and the coupon list, each paired with its own presenter, all sharing one
 * DisposableBag. The views are added into one outer layout, exchange entry on top and list below,
 * and are removed again when the view is destroyed. Pull-to-refresh is passed to the list
 * presenter, and the list reports back through onRefreshed to stop the indicator. On resume a
 * saved coupon code may be submitted, then the list and VIP display status are refreshed.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.edit
import appcontainer.AppContainer
import apphelper.PendingCodeChecker
import app.settings.CouponType2
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import app.coupon.take.CouponCodeSubmitter
import app.coupon.take.EcouponKeyinLayout
import coupon.di2.ActivityCouponComponent
import coupon.di2.ComponentHolder
import coupon.di2.CouponComponent
import app.coupon.ui2.CouponListPresenter2
import couponrepo.CouponStore
import coupon.util.CouponStrings
import coupon.util.LayoutRes2
import coupon.util.ResId
import coupon.exchange.ExchangeEntryView
import coupon.exchange.ExchangePresenterImpl
import app.errorhandling.DisposableBag

class CouponListFragment : PullToRefreshFragmentV3(), CouponListView.OnCouponListRefreshedListener {
    lateinit var couponView: EcouponKeyinLayout
    lateinit var couponPresenter: CouponCodeSubmitter
    lateinit var pointListView: ExchangeEntryView
    lateinit var pointListPresenter: ExchangePresenterImpl
    lateinit var listView: CouponListView
    lateinit var listPresenter: CouponListPresenter2
    lateinit var couponStore: CouponStore
    lateinit var outerLayout: LinearLayout
    lateinit var couponType: CouponType2

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // The coupon type argument is required: a missing arguments bundle throws, and the value
        // must be a CouponType2.
        couponType = arguments!!.getSerializable(ARGUMENT_KEY_COUPON_TYPE) as CouponType2
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // With attachToRoot true the call returns the container, so view lookups below search the
        // whole content container.
        val rootView = layoutInflater.inflate(
            LayoutRes2.fragment_coupon_list,
            createContentContainer(layoutInflater, viewGroup),
            true)

        setActionBarTitle(CouponStrings.coupon_area)

        outerLayout = rootView.findViewById(ResId.outer_linear_layout)

        val componentHolder = ComponentHolder.couponComponent as CouponComponent
        // One bag is shared by all presenters of this screen
        val disposableBag = DisposableBag()
        // The component gets the same bag and coupon type that the presenters below receive.
        val couponComponent = ActivityCouponComponent(componentHolder, activity!!, false, disposableBag, this, couponType)
        couponView = couponComponent.couponInputView.get()
        couponPresenter = CouponCodeSubmitter(
            componentHolder.couponService.get(),
            couponComponent.couponInputView.get(),
            disposableBag,
            false, componentHolder.prefsHolder.get(), couponComponent.couponRepo())

        pointListView = couponComponent.pointListView.get()
        pointListPresenter = ExchangePresenterImpl(couponComponent.pointListView.get(), disposableBag, couponComponent.couponRepo(), couponType)

        listView = couponComponent.couponListView.get()
        // The list presenter sets itself on the list as it is built, and the list's adapter takes the
        // key-in view, so the key-in view is attached first.
        listView.setKeyInView(couponView)
        listPresenter = CouponListPresenter2(AppContainer.getInstance().contextProvider.context!!, componentHolder.couponService.get(), couponComponent.couponListView.get(), disposableBag, componentHolder.prefsHolder.get(), couponType, couponComponent.couponRepo())
        couponStore = componentHolder.couponStore.get()
        couponView.setPresenter(couponPresenter)
        pointListView.setPresenter(pointListPresenter)
        // Index 0 places the exchange entry above anything already in the layout; the list is
        // added after it to fill the rest.
        outerLayout.addView(pointListView, 0)
        listView.setPresenter(listPresenter)
        outerLayout.addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        setupRefreshLayout()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied here because onCreateView adds the views again each time the view is created.
        outerLayout.removeAllViews()
    }

    /** The list finished loading: the pull-to-refresh indicator stops. */
    override fun onRefreshed() {
        stopRefreshing()
    }

    /**
     * The pull gesture goes to the list presenter; the indicator stays until the list calls
     * onRefreshed.
     */
    override fun onRefresh() {
        listPresenter.setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        // A coupon code saved earlier is submitted when allowed, then cleared
        if ("" != couponPresenter.prefsHolder.prefs.getString("com.torlanix.module.coupon.pending_code_coupon_code", "")) {
            // The stored code is read again here rather than kept, and is dropped below even when
            // it cannot be submitted now.
            if (PendingCodeChecker.canSubmit()) {
                couponPresenter.submitCode(couponPresenter.prefsHolder.prefs.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""))
            }
            couponPresenter.prefsHolder.prefs.edit {
                remove("com.torlanix.module.coupon.pending_code_coupon_code")
            }
        }
        listPresenter.onResume()
        pointListPresenter.fetchVipDisplayStatus()
    }

    override fun onStop() {
        super.onStop()
        // The list presenter is told the screen stopped, paired with its onResume call above.
        listPresenter.onStop()
    }

    companion object {
        const val ARGUMENT_KEY_COUPON_TYPE = "com.torlanix.module.coupon.ui.list.coupon.type"
    }
}
