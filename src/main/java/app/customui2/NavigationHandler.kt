/*
 * Turns a NavigationAction into a screen launch or event, and maps actions to icon-name strings.
 * navigate dispatches on the action. Most branches first inspect the fragment in the content frame
 * through getCurrentFragment and return early when the target is already shown. The barcode
 * branches read member data from the BrivaNor preferences after a one-time legacy migration.
 * Wallet actions are forwarded as WalletEvents to the caller's listener. The fragment checks and
 * barcode actions depend on the Context being an Activity, or a FragmentActivity for the barcode
 * actions.
 */
package app.customui2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.action.ContentFragmentLaunchAction
import app.cookie.DefaultPrefs
import app.deeplink.ShoppingCartRouter
import app.dialog.AlertDialogHelper
import app.helper.FeatureFlags
import app.launcher.ActivityLauncher
import app.brilavia.BarCodeRenderer
import app.modules.AnalyticsHolder
import module.NavigatorHolder
import app.navigation.AppNavigator
import web.callbacks.UrlUtils
import notifytab.NotifyTab
import app.prefs.BrivaNorType
import app.prefs.PreferenceProvider
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import app.route.contentRedirectRouteFull
import app.intent.RouteFactory
import app.router.navigationPageRoute
import app.routing.RouteDestinationIds
import app.settings.AppConfig
import app.navigator.AppNavigator as ShopNavigator
import app.util.ActivityUtils
import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.garravio.sdk.wallet.CardIdType
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import navi.NyNaviInfoClassifier

class NavigationHandler(val context: Context) {

    /**
     * A null or unmatched action reaches the empty else branch. customUrl is read only by
     * NavToCustomUrl, and listener only by the three wallet actions.
     */
    @Suppress("CyclomaticComplexMethod")
    fun navigate(action: NavigationAction?, customUrl: String?, listener: WalletEventListener?) {
        when (action) {
            NavigationAction.NavToNavigationPage -> {
                val meta = RouteFactory.navigationPageRoute()
                // RouteInfoInitializer makes this route apply ActivityFlagsInitializer's flags to
                // the activity it launches.
                meta.withInfo(RouteInfoInitializer)
                meta.navigate(context, null)
            }

            NavigationAction.NavToHome -> {
                // Tapping home while the home fragment already fills the content frame does
                // nothing, instead of relaunching it.
                if (getCurrentFragment() is ShopMainFragmentV2) {
                    return
                }

                ShopNavigator.launchHome(context)
            }

            NavigationAction.NavToSearchPage -> {
                if (getCurrentFragment() is SearchPageFragment) {
                    return
                }

                // Search opens with an empty query string.
                ShopNavigator.openSearch(context, "")
            }

            NavigationAction.NavToShoppingCart -> ShoppingCartRouter(context).openShoppingCart()

            NavigationAction.NavToMember -> {
                if (getCurrentFragment() is BrivaNorFragmentV3) {
                    return
                }
                // The member entry depends on a feature flag: the V3 fragment route by class-name
                // string when enabled, otherwise the simple login fragment route found by resource
                // id.
                if (FeatureFlags.isBrivaNorV3Enabled()) {
                    contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(context, null)
                } else {
                    NyRouter.findRouteByResId(RouteDestinationIds.routingLoginSimpleFragment).navigate(context, null)
                }
            }

            NavigationAction.NavToFavorite -> {
                // Favorite and history both guard on TraceListTabFragment, so either action is
                // ignored while that fragment is shown, whichever tab it is on.
                if (getCurrentFragment() is TraceListTabFragment) {
                    return
                }
                // The extras turn off the home button and select pager position 0.
                val extras = Bundle().apply {
                    putBoolean("com.torlanix.extra.loadHomeBtn", false)
                    putInt("tracePagerSelectedPosition", 0)
                }
                ContentFragmentLaunchAction.forTarget(TraceListTabFragment::class.java).apply {
                    arguments = extras
                    launch(context)
                }
            }

            NavigationAction.NavToAnnounce -> {
                if (getCurrentFragment() is NotifyTabFragment) {
                    return
                }

                AppNavigator
                    .buildNotifyTab(NotifyTab.NormalMessage)
                    .launch(context)
            }

            NavigationAction.NavToBoardList -> {
                if (getCurrentFragment() is IxroRixListFragment) {
                    return
                }
                // Args built with a null value are turned into a Bundle and passed to a route
                // addressed by class-name string.
                IxroRixListFragmentArgs(null)
                    .toBundle()
                    .let { args ->
                        contentRedirectRouteFull(
                            "com.torlanix.base.router.args.IxroRixListFragment",
                            args)
                            .navigate(context, null)
                    }
            }

            NavigationAction.NavToCoupon -> {
                val router = AnalyticsHolder.couponModuleRouter()
                // Compares class names from the coupon module router instead of type checks. It
                // navigates only when neither the content-frame fragment nor the Activity itself
                // is the coupon main screen. If context is not an Activity, both left-hand sides
                // are null, so navigation goes ahead unless a router name is also null.
                if ((context as? Activity)?.let { ActivityUtils.findFragmentById(ViewIds.content_frame, it) }?.let { it::class.java.name } != router.getCouponMainFragmentClassName() &&
                    (context as? Activity)?.let { it::class.java.name } != router.getCouponMainActivityClassName()) {
                        CouponRouter(context)
                            .routeForTab(CouponMainTab.CouponList, CouponType.All)
                            .navigate(context, null)
                }
            }

            NavigationAction.NavToHistory -> {
                if (getCurrentFragment() is TraceListTabFragment) {
                    return
                }
                AppNavigator
                    .buildTraceListTab()
                    .launch(context)
            }

            NavigationAction.NavToDiscount -> {
                // Only the content-frame fragment's class name is compared with the promotion
                // router's value; the Activity class is not checked, unlike the coupon branch.
                if ((context as? Activity)?.let { ActivityUtils.findFragmentById(ViewIds.content_frame, it) }?.let { it::class.java.name } ==
                    AnalyticsHolder.promotionModuleRouter().value) {
                    return
                }

                ShopNavigator
                    .openPromotionList()
                    .navigate(context)
            }

            NavigationAction.ShowMemberBarcode -> {
                // Both barcode actions need a FragmentActivity and return silently for any other
                // context.
                val activity = context as? FragmentActivity ?: return
                val pref = PreferenceProvider.getPreferences(activity, BrivaNorType.BrivaNor)
                // Until isMigrated reports true, the listed member fields with their types (gender
                // as Long, the rest as String) are migrated from the default preferences. This
                // happens before any read below, so the reads see migrated values.
                if (!LegacyMigration.isMigrated(pref)) {
                    val defaultPref = DefaultPrefs.getPrefs(activity)
                    val list: MutableList<FieldSpec> = ArrayList()
                    list.add(FieldSpec("com.login.member.typedef", FieldType.String))
                    list.add(FieldSpec("com.login.member.fullname", FieldType.String))
                    list.add(FieldSpec("com.login.member.gender", FieldType.Long))
                    list.add(FieldSpec("com.login.member.barcode", FieldType.String))
                    list.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                    list.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                    list.add(FieldSpec("com.login.member.first.name", FieldType.String))
                    list.add(FieldSpec("com.login.member.last.name", FieldType.String))
                    list.add(FieldSpec("com.login.member.email", FieldType.String))
                    list.add(FieldSpec("com.login.member.birthday", FieldType.String))
                    list.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                    list.add(FieldSpec("com.login.member.country.code", FieldType.String))
                    list.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                    LegacyMigration.migrate(pref, defaultPref, list)
                }

                // With the privacy flag set, the default card code comes first and the member
                // barcode is the fallback; without it only the member barcode is read. Example:
                // flag on, card code "" and barcode "123" gives "123".
                var barCode = if (AppConfig.isMemberPrivacyFlag()) {
                    var barCode = pref.getString("com.login.member.default.card.code", "")!!
                    if (barCode.isEmpty()) {
                        barCode = pref.getString("com.login.member.barcode", "")!!
                    }
                    barCode
                } else {
                    pref.getString("com.login.member.barcode", "")!!
                }

                // The renderer opens only when both the barcode and its type are non-empty. Any
                // missing value falls through to the dialog asking the member to log in and fill
                // in data.
                if (barCode.isNotEmpty()) {
                    val barcodeType = pref.getString("com.login.member.barcodetype", "")!!
                    if (barcodeType.isNotEmpty()) {
                        BarCodeRenderer().start(activity)
                        return
                    }
                }
                AlertDialogHelper.showTitledDialog(
                    activity,
                    activity.getString(StringResources.sidebar_item_member_barcode),
                    activity.getString(StringResources.alertdialog_message_login_and_fill_data),
                    null)
            }

            // Repeats the same migration, but then checks only the barcode type, never the barcode
            // value.
            NavigationAction.ShowCarrierBarcode -> {
                val activity: FragmentActivity = context as? FragmentActivity ?: return
                val pref: SharedPreferences = PreferenceProvider.getPreferences(activity, BrivaNorType.BrivaNor)
                if (!LegacyMigration.isMigrated(pref)) {
                    val defaultPref: SharedPreferences = DefaultPrefs.getPrefs(activity)
                    val list: MutableList<FieldSpec> = ArrayList()
                    list.add(FieldSpec("com.login.member.typedef", FieldType.String))
                    list.add(FieldSpec("com.login.member.fullname", FieldType.String))
                    list.add(FieldSpec("com.login.member.gender", FieldType.Long))
                    list.add(FieldSpec("com.login.member.barcode", FieldType.String))
                    list.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                    list.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                    list.add(FieldSpec("com.login.member.first.name", FieldType.String))
                    list.add(FieldSpec("com.login.member.last.name", FieldType.String))
                    list.add(FieldSpec("com.login.member.email", FieldType.String))
                    list.add(FieldSpec("com.login.member.birthday", FieldType.String))
                    list.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                    list.add(FieldSpec("com.login.member.country.code", FieldType.String))
                    list.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                    LegacyMigration.migrate(pref, defaultPref, list)
                }

                val barcodeType: String = pref.getString("com.login.member.barcodetype", "")!!
                if (barcodeType.isNotEmpty()) {
                    // An empty e-invoice carrier opens the carrier settings screen; a stored
                    // carrier opens its barcode view.
                    if (pref.getString("com.login.member.einvoicecarrier", "")!! == "") {
                        BarCodeRenderer().openEInvoiceCarrierSetting(activity, null)
                    } else {
                        BarCodeRenderer().openEInvoiceBarCode(activity)
                    }
                } else {
                    // Uses the same member-barcode title and message as the member barcode dialog.
                    AlertDialogHelper.showTitledDialog(
                        activity,
                        activity.getString(StringResources.sidebar_item_member_barcode),
                        activity.getString(StringResources.alertdialog_message_login_and_fill_data),
                        null)
                }
            }

            NavigationAction.NavToCustomUrl -> {
                val customUrl2 = customUrl
                // A null or blank URL does nothing.
                if (customUrl2.isNullOrBlank()) return
                // The app's URL classifier is tried first. If the classifier is absent or returns
                // null, web URLs go to ActivityLauncher and anything else to openWebPage with
                // false.
                val customUrlNavi = (NavigatorHolder.classifier as NyNaviInfoClassifier?)?.classifyUrl(customUrl2)
                if (customUrlNavi != null) {
                    customUrlNavi.execute(context)
                } else //is url
                if (UrlUtils.isWebUrl(customUrl2)) {
                    // Unlike the other branches, this line requires context to be an Activity
                    // through a hard cast.
                    ActivityLauncher.launch(context as Activity, customUrl2)
                } else {
                    AppNavigator.openWebPage(context, customUrl2, false)
                }
            }

            NavigationAction.NavToBarcodeScanner -> {
                NyRouter.findRoute("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(context, null)
            }

            // The wallet actions only emit events, so a null listener makes them no-ops.
            // PayOffline sends Close, Manage sends Back, and StoredValue sends the membership card
            // type with a null second argument.
            NavigationAction.NavTo91APPWalletPayOffline -> listener?.onEvent(WalletEvent.Close)
            NavigationAction.NavTo91APPWalletManage -> listener?.onEvent(WalletEvent.Back)
            NavigationAction.NavTo91APPWalletStoredValue -> listener?.onEvent(WalletEvent.StoredValue(CardIdType.MembershipCard, null))

            else -> {
                // no-op
            }
        }
    }

    /**
     * Returns null when context is not an Activity or when ActivityUtils finds no fragment in
     * content_frame.
     */
    fun getCurrentFragment(): Fragment? {
        return (context as? Activity)?.let { ActivityUtils.findFragmentById(ViewIds.content_frame, it) }
    }

    @Suppress("CyclomaticComplexMethod")
    fun getFaIconName(action: NavigationAction?): String? {
        return when (action) {
            NavigationAction.NavToHome -> context.getString(StringIds.fa_home)
            NavigationAction.NavToSearchPage -> context.getString(StringIds.fa_search)
            NavigationAction.NavToShoppingCart -> context.getString(StringIds.fa_shopping_cart)
            NavigationAction.NavToMember -> context.getString(StringIds.fa_vip_member)
            NavigationAction.NavToFavorite -> context.getString(StringIds.fa_wish_list)
            NavigationAction.NavToAnnounce -> context.getString(StringIds.fa_notification)
            NavigationAction.NavToBoardList -> context.getString(StringIds.fa_board_list)
            NavigationAction.NavToCoupon -> context.getString(StringIds.fa_ecoupon_list)
            NavigationAction.NavToHistory -> context.getString(StringIds.fa_sale_page_history)
            NavigationAction.NavToDiscount -> context.getString(StringIds.fa_promotion_list)
            NavigationAction.ShowMemberBarcode -> context.getString(StringIds.fa_barcode)
            else -> null
        }
    }
}
