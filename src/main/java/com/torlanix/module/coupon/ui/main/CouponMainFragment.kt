package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.coupon.ui2.CouponPagerAdapter
import app.settings.CouponType2
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.list.CouponTab
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import coupon.route.CouponMainTab
import coupon.util.CouponStrings
import couponmain.CouponMainViewModel
import resources.LayoutIds
import resources.ViewIds

/**
 * The coupon centre (CouponMainActivity's content): its three tabs in a pager under the sliding tab
 * strip, in CouponMainTab's order (all coupons, my coupons, history). The activity's route
 * arguments, kept by the shared CouponMainViewModel, pick the tab by its legacy name ("list",
 * "myecoupon", "ecouponhistory") and the coupon type the list pages show ("ecoupon", "giftecoupon",
 * "freeshippingecoupon"; "Coupon" = the store coupons, MelreVioListFragment).
 */
class CouponMainFragment : RetrofitActionBarFragment() {

    val mainViewModel: CouponMainViewModel by activityViewModels()

    private var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.tab_pager, container, false)
        val pager = view.findViewById<ViewPager>(ViewIds.pager)
        val tabLayout = view.findViewById<SlidingTabLayout>(ViewIds.slidingtab_tab)
        viewPager = pager
        // The history page's "go to coupons" switches this pager to the tab it names.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CouponHistoryFragment) {
                fragment.goToCouponTabListener = coupontab.GoToCouponTabListener { tab -> viewPager?.currentItem = tab.page }
            }
        }
        pager.adapter = CouponPagerAdapter(requireActivity(), childFragmentManager, createTabs(mainViewModel.couponTypeValue))
        tabLayout.setViewPager(pager)
        mainViewModel.tabType.observe(viewLifecycleOwner) { tabType ->
            pager.currentItem = tabOf(tabType).page
        }
        return view
    }

    override fun onDestroyView() {
        viewPager = null
        super.onDestroyView()
    }

    private fun createTabs(couponTypeValue: String?): ArrayList<CouponTab> {
        val isStore = couponTypeValue.equals(STORE_COUPON_TYPE, ignoreCase = true)
        // No type named (the bottom bar's CouponType.All): the list tab shows the e-coupons to
        // collect (the list's filter keeps none for All), my coupons show every kind.
        val couponType = CouponType2.from(couponTypeValue)
        return arrayListOf(
            if (isStore) {
                CouponTab(MelreVioListFragment::class.java.name, Bundle().apply { putInt(MelreVioListFragment.ARG_MODE, 0) }, getString(CouponStrings.coupon_main_tab_coupon_list))
            } else {
                CouponTab(CouponListFragment::class.java.name, Bundle().apply { putSerializable(CouponListFragment.ARGUMENT_KEY_COUPON_TYPE, couponType ?: CouponType2.ECOUPON) }, getString(CouponStrings.coupon_main_tab_coupon_list))
            },
            if (isStore) {
                CouponTab(MelreVioListFragment::class.java.name, Bundle().apply { putInt(MelreVioListFragment.ARG_MODE, 1) }, getString(CouponStrings.coupon_main_tab_my_coupon))
            } else {
                CouponTab(MyCouponFragment::class.java.name, Bundle().apply { putSerializable(MY_COUPON_TYPE_KEY, couponType ?: CouponType2.All) }, getString(CouponStrings.coupon_main_tab_my_coupon))
            },
            CouponTab(CouponHistoryFragment::class.java.name, null, getString(CouponStrings.coupon_main_tab_coupon_history)),
        )
    }

    private fun tabOf(tabType: String?): CouponMainTab = when (tabType) {
        "myecoupon" -> CouponMainTab.CollectedCouponList
        "ecouponhistory" -> CouponMainTab.CouponHistory
        else -> CouponMainTab.CouponList
    }

    private companion object {
        /** The store (O2O) coupons' legacy type name (coupon.route.CouponRouter). */
        const val STORE_COUPON_TYPE = "Coupon"

        /** The key MyCouponFragment reads its coupon type under. */
        const val MY_COUPON_TYPE_KEY = "com.torlanix.module.coupon.ui.my.coupon.type"
    }
}
