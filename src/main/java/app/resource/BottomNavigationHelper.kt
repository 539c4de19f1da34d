/*
 * Decides whether the bottom navigation bar is shown, keeps its selected icon in step with the
 * page in the content frame, and wires wallet clicks to a launcher. Every function is an extension
 * on a nullable activity and reaches the bar through safe calls, so a null activity makes each one
 * a no-op. The selected icon is kept in private shared preferences, so a page without its own icon
 * keeps showing the last saved choice. The object at the top exposes the same functions as static
 * methods for Java callers.
 */
package app.resource

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.modules.AnalyticsHolder
import app.util.getCurrentFragment
import app.wallet.WalletLauncher2
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.product.deliverypayment.CalteLinWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.PxWebViewActivityPageFragment
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment

/** The functions below as the Java and Kotlin callers name them (`BottomNavigationHelper.x(activity, ...)`). */
object BottomNavigationHelper {
    /**
     * Each wrapper only delegates to the extension of the same name.
     */
    @JvmStatic
    fun updateBottomNavVisibility(activity: Activity?, shouldHide: Boolean) = activity.updateBottomNavVisibility(shouldHide)

    @JvmStatic
    fun syncSelectedIcon(activity: FragmentActivity?) = activity.syncSelectedIcon()

    @JvmStatic
    fun setWalletClickListener(activity: Activity?, walletLauncher: WalletLauncher2) = activity.setWalletClickListener(walletLauncher)
}

/**
 * Rules are checked in order and the first match wins: the shouldHide flag, then activity class
 * names, then the content-frame fragment's class name compared as a string, then the same fragment
 * checked by type. Only when none match is the bar made visible, so a new page that should hide
 * the bar needs its own branch here.
 */
fun Activity?.updateBottomNavVisibility(shouldHide: Boolean) {
    val activityName = this?.componentName?.className
    val fragmentName = this?.getCurrentFragment(ViewIds.content_frame)
        ?.javaClass?.name
    val currentFragment = this?.getCurrentFragment()

    when {
        shouldHide -> hideBottomNav()
        activityName == AnalyticsHolder.getPageNames().mainActivityName() -> hideBottomNav()
        activityName == AnalyticsHolder.getPageNames().loginActivityName() -> hideBottomNav()
        activityName == SelectRetailStoreActivity::class.java.name -> hideBottomNav()

        fragmentName == AnalyticsHolder.getPageNames().settingsFragmentName() -> hideBottomNav()
        fragmentName == AnalyticsHolder.getPageNames().storeFragmentName() -> hideBottomNav()
        fragmentName == AnalyticsHolder.getAppModule().salePageWrapFragmentName() -> hideBottomNav()

        currentFragment is MemberLevelDescriptionFragment -> hideBottomNav()
        currentFragment is MemberRightFragment -> hideBottomNav()
        currentFragment is PrivacyFragment -> hideBottomNav()
        currentFragment is LocationRefereeListFragment -> hideBottomNav()
        currentFragment is RefereeEmployeeListFragment -> hideBottomNav()
        currentFragment is BrivaNorSettingFragment -> hideBottomNav()
        currentFragment is MemberBindingFragment -> hideBottomNav()
        currentFragment is PxWebViewWithControlsFragment -> hideBottomNav()
        currentFragment is PxWebViewActivityPageFragment -> hideBottomNav()
        currentFragment is RetailStorePickupMap -> hideBottomNav()
        currentFragment is CalteLinWebViewFragment -> hideBottomNav()
        currentFragment is RegularOrderInstructionFragment -> hideBottomNav()
        currentFragment is StoreStockQueryFragment -> hideBottomNav()
        currentFragment is StoreStockQueryResultFragment -> hideBottomNav()

        else -> {
            val bottomNavigationView =
                this?.findViewById<NyBottomNavigationView>(
                    ViewIds.bottom_navigation_view
                )
            bottomNavigationView?.visibility = View.VISIBLE
        }
    }
}


/**
 * Runs in two phases. First, if the current fragment maps to a navigation action that the bar
 * actually offers in iconsAction, that action's value is saved. Then the saved value, defaulting
 * to NavToHome, is read back, converted with NavigationAction.from and applied to the bar.
 * Example: a SearchPageFragment with NavToSearchPage among the icons saves and selects the search
 * icon; an unmapped fragment leaves the previous choice selected.
 */
fun FragmentActivity?.syncSelectedIcon() {
    val bottomNavigationView =
        this?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
    // A missing bar gives an empty list, so no action can pass the contains check and nothing is
    // saved.
    val iconsAction = bottomNavigationView?.iconsAction
        ?: emptyList()

    if (this != null) {
        val action = when (this.getCurrentFragment()) {
            is ShopMainFragmentV2 -> NavigationAction.NavToHome
            is TraceListTabFragment -> NavigationAction.NavToFavorite
            is BrivaNorFragmentV3 -> NavigationAction.NavToMember
            is SearchPageFragment -> NavigationAction.NavToSearchPage
            else -> null
        }

        // commit writes the preference synchronously before the read in the second phase.
        action
            ?.takeIf { iconsAction.contains(it) }
            ?.let { value ->
                this
                    .getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", value.value)
                    .commit()
            }
    }

    if (this != null && bottomNavigationView != null) {
        this.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
            .getString(
                "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON",
                NavigationAction.NavToHome.value
            )
            .let { actionStr: String? ->
                NavigationAction.from(actionStr)
            }
            .let { action ->
                bottomNavigationView.setCurrentActionByPage(
                    action
                )
            }
    }
}


/**
 * Shorthand for the fragment currently held in the content frame.
 */
fun Activity?.getCurrentFragment(): Fragment? =
    this?.getCurrentFragment(ViewIds.content_frame)

fun Activity?.hideBottomNav() {
    val bottomNavigationView =
        this?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
    // GONE also removes the bar from layout, unlike INVISIBLE.
    bottomNavigationView?.visibility = View.GONE
}

fun Activity?.setWalletClickListener(walletLauncher: WalletLauncher2) {
    val bottomNavigationView =
        this?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
    // Wallet events from the bar go through WalletClickListener, which launches them with
    // defaults.
    bottomNavigationView?.setOnWalletPageClickListener(WalletClickListener(walletLauncher = walletLauncher))
}
