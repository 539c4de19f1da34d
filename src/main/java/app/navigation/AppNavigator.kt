/*
 * Builds and starts navigation to the app's screens. The build methods only assemble an unlaunched
 * action and leave launching to the caller: an activity class, a content fragment target, a
 * web-view redirect or a scheme navigator. Arguments go into a Bundle under string keys. The open
 * methods build and start at once, either through an action's launch or with a hand-made Intent.
 * The hand-made launches share one low-memory path: restart MainActivity, show a toast, then still
 * start the requested screen. navigateTo picks between the router and the web page for a link.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.action.ActivityLaunchAction
import app.action.ContentFragmentLaunchAction
import app.action.WebViewLaunchAction
import app.navigator.ActivityNavigator
import app.navigator.NavigatorFactory
import app.navigator.NavigatorResources
import app.resource.ProductStrings
import app.resources.StringIds
import app.settings.AppConfig
import app.util.DeviceUtils
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.brivanor.BrivanorConsumeRecordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.fennoza.FennoZaRewardPointFragment
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.jalrirel.JalriRelFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.video.YoutubePlayerActivity
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.ShopServiceIntroFragment
import com.torlanix.web.WebViewWithControlsFragment
import config.GsonHolder
import content.ContentType
import notifytab.NotifyTab

/**
 * Holds no state of its own. URLs are built from GsonHolder and AppConfig values read at each
 * call, so they follow whatever config is current then.
 */
object AppNavigator {

    /**
     * Sets CLEAR_TOP without SINGLE_TOP, unlike openMainActivity. Activities above an existing
     * MainActivity in the task are finished.
     */
    fun buildMainActivity() : ActivityLaunchAction {
        val result = ActivityLaunchAction()
        result.activityClass = MainActivity::class.java
        result.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return result
    }

    /**
     * Returns the action unlaunched, with the hash code as its only argument. The caller chooses
     * when to launch it and from which context.
     */
    fun buildCustomPage(customPageHashCode: String): ContentFragmentLaunchAction {
        val bundle = androidx.compose.ui.focus.BundleOfOneString
            .of(
                "CustomPageHashCode",
                customPageHashCode
            )
        val result = ContentFragmentLaunchAction.forTarget(CustomPageFragment::class.java)
        result.arguments = bundle
        return result
    }

    fun buildLocationPickup(locationId: String?): WebViewLaunchAction {
        // The host is the config token and shopId is the config shopName. A null locationId
        // becomes an empty value, so the query always ends in locationId=. The page is marked as
        // not opened from the shopping cart.
        return buildWebView("https://${GsonHolder.config.token}/V2/LocationPickup/SelectLocation?isFavorite=t&shopId=${GsonHolder.config.shopName}&locationId=${ locationId ?: ""}", false)
    }

    fun buildHiddenSalePage(hiddenSalePageHashCode: String) : ContentFragmentLaunchAction {
        val bundle = androidx.compose.ui.focus.BundleOfOneString
            .of(
                "HiddenSalePageHashCode",
                hiddenSalePageHashCode
            )
        val result = ContentFragmentLaunchAction.forTarget(HiddenSalePageFragment::class.java)
        result.arguments = bundle
        return result
    }

    /**
     * Unlike the other builders, this goes through NavigatorFactory with the shared scheme
     * template, filled with the info-module-list scheme string. The ContentType is stored by its
     * enum name, so the reader must map it back by that name.
     */
    fun buildInfoModuleList(type: ContentType, actionbarTitle: String): ActivityNavigator {
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
            type.name
        )
        bundle.putString(
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
            actionbarTitle
        )
        val formatArgs = arrayOf<Any>(
            NavigatorResources.resources.getString(StringIds.scheme_infomodule_list)
        )
        val intent = Intent(Intent.ACTION_VIEW)
        val result = NavigatorFactory.createNavigator(
            ActivityNavigator.schemeTemplate,
            formatArgs,
            intent,
            Intent.CATEGORY_DEFAULT,
            bundle
        )
        // Assigns the ACTION_VIEW intent given to the factory back onto the navigator. The
        // returned navigator carries it whatever the factory did with it.
        result.intent = intent
        return result
    }

    /**
     * Takes the shop id from AppConfig rather than a parameter. It is wrapped as a content
     * redirect to LoyaltyPointRuleFragment with the instruction URL as its only extra.
     */
    fun buildLoyaltyPointRule() : WebViewLaunchAction {
        val extras = Bundle()
        val shopId = AppConfig.getShopId()
        extras.putString(
            "com.torlanix.extra.url",
            "https://" + GsonHolder.config.token + "/V2/LoyaltyPoint/Instruction?shopId=" + shopId
        )
        return createContentRedirect(LoyaltyPointRuleFragment::class.java, extras)
    }

    /**
     * The tab is sent as its toString() text, so changing NotifyTab's toString changes what the
     * fragment receives.
     */
    fun buildNotifyTab(tab: NotifyTab) : ContentFragmentLaunchAction {
        val extras = Bundle()
        extras.putString(
            "com.torlanix.notifytab.tab",
            tab.toString()
        )
        val result = ContentFragmentLaunchAction.forTarget(NotifyTabFragment::class.java)
        result.arguments = extras
        return result
    }

    /**
     * Opens the pager at position 1 and turns off the home button. buildTraceListTabAt sets only
     * the position and leaves loadHomeBtn out of the bundle.
     */
    fun buildTraceListTab(): ContentFragmentLaunchAction {
        val extras = Bundle()
        extras.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        extras.putInt("tracePagerSelectedPosition", 1)
        val result = ContentFragmentLaunchAction.forTarget(TraceListTabFragment::class.java)
        result.arguments = extras
        return result
    }

    /**
     * JvmStatic lets Java callers write AppNavigator.buildJalriRel(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun buildJalriRel(workId: String, primaryId: String) : ContentFragmentLaunchAction {
        val extras = androidx.camera.core.impl.utils.futures.BundleOfTwoStrings.of(
            "com.torlanix.extra.workId", workId,
            "com.torlanix.extra.primaryId", primaryId
        )
        val result = ContentFragmentLaunchAction.forTarget(JalriRelFragment::class.java)
        result.arguments = extras
        return result
    }

    /**
     * The id goes in as an int extra and no flags are set. The detail screen stacks on top of the
     * current task.
     */
    fun buildActivityDetail(activityId: Int) : ActivityLaunchAction {
        val bundle = Bundle()
        bundle.putInt("activityId", activityId)
        val result = ActivityLaunchAction()
        result.activityClass = ActivityDetailActivity::class.java
        result.extras = bundle
        return result
    }

    /**
     * Shared web-view builder for openWebPage and buildLocationPickup. It wraps the URL and the
     * shopping-cart flag in a content redirect to WebViewWithControlsFragment.
     */
    fun buildWebView(url: String, isOpenFromShoppingCart: Boolean): WebViewLaunchAction {
        val bundle = Bundle()
        bundle.putString("com.torlanix.extra.url", url)
        bundle.putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isOpenFromShoppingCart)
        return createContentRedirect(WebViewWithControlsFragment::class.java, bundle)
    }

    fun buildShopServiceIntro(shopId: Int) : WebViewLaunchAction {
        val bundle = Bundle()
        // The format string gets shopId and the constant 1, in that order. With fewer
        // placeholders, String.format ignores the extra arguments. With more placeholders it
        // throws MissingFormatArgumentException.
        bundle.putString("com.torlanix.extra.url", String.format(
            GsonHolder
                .shopServiceIntroUrlFormat(), shopId, 1
        ))
        return createContentRedirect(ShopServiceIntroFragment::class.java, bundle)
    }
    
    fun buildTraceListTabAt(position: Int): ContentFragmentLaunchAction {
        val extras = Bundle()
        extras.putInt("tracePagerSelectedPosition", position)
        val result = ContentFragmentLaunchAction.forTarget(TraceListTabFragment::class.java)
        result.arguments = extras
        return result
    }

    /**
     * Every redirect action is built here: action CONTENT_REDIRECT, the given target class and the
     * given arguments. Each one starts with enabled set to false, so a caller that needs another
     * value must set it on the returned action.
     */
    fun createContentRedirect(target: Class<*>, arguments: Bundle): WebViewLaunchAction {
        val result = WebViewLaunchAction()
        result.enabled = false
        result.targetClass = target
        result.action = "com.torlanix.CONTENT_REDIRECT"
        result.arguments = arguments
        return result
    }

    /**
     * Builds and launches at once. isNeedShowBack is passed through under its own extra key next
     * to the member-benefits URL.
     */
    fun openVipMemberBenefits(context: Context, isNeedShowBack: Boolean) {
        val extras = Bundle()
        extras.putString(
            "com.torlanix.extra.url",
            "https://" + GsonHolder.config.token + "/V2/MyAccount/VipMemberBenefits"
        )
        extras.putBoolean(
            "com.torlanix.extra.is.need.show.back",
            isNeedShowBack
        )
        createContentRedirect(MemberRightFragment::class.java, extras).launch(context)
    }

    fun openSearchResults(
        context: Context?,
        keyword: String,
        shippingType: String?,
        searchType: String?,
        byPartNumber: Boolean
    ) {
        val bundleSearch: Bundle =
            androidx.camera.core.impl.utils.futures.BundleOfTwoStrings
                .of("com.torlanix.searchview.SEARCH_KEYWORD", keyword, "com.torlanix.searchview.SEARCH_TYPE",
                    searchType
                )
        // Bundle.putString stores a null value, so a null shippingType still adds the key, holding
        // null.
        bundleSearch.putString("com.torlanix.search.SHIPPING_TYPE", shippingType)
        bundleSearch.putBoolean("com.torlanix.search.by.part.number", byPartNumber)
        // With a null context nothing is started and no error is raised; the bundle built above is
        // simply dropped.
        context?.apply {
            val intent = Intent(
                this,
                SearchViewNavContentsActivity::class.java
            )
            intent.putExtras(bundleSearch)
            // On low memory, MainActivity is restarted with CLEAR_TOP and a toast is shown. The
            // search screen is then still started, because the startActivity below runs in both
            // cases.
            if (DeviceUtils.isLowMemory()) {
                openHomeActivity(this)
                Toast.makeText(
                    this,
                    getString(
                        StringIds.low_memory
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            startActivity(intent)
        }
    }

    /**
     * Expression body, so it returns whatever launch returns. A null context is handed to launch
     * as is.
     */
    @JvmStatic
    fun openWebPage(context: Context?, url: String, isOpenFromShoppingCart: Boolean)
            = buildWebView(url,isOpenFromShoppingCart).launch(context)


    @JvmStatic
    fun openLayoutTemplate(
        context: FragmentActivity?,
        shopId: Int,
        layoutTemplateData: LayoutTemplateData?
    ) {
        val bundle = Bundle()
        // The key is literally ".shopId", with a leading dot and no package prefix. Readers must
        // use that exact string.
        bundle.putInt(".shopId", shopId)
        // A null layoutTemplateData is stored as a null value under the key, not left out.
        bundle.putParcelable(
            "com.torlanix.extra.layoutTemplateData",
            layoutTemplateData
        )

        context?.apply {
            val intent = Intent(this, ContentFragmentHolderActivity::class.java)
            intent.putExtras(bundle)
            // The intent names ContentFragmentHolderActivity directly, so Android resolves it by
            // component. The custom action string only travels with it for the activity to read.
            intent.action = "com.torlanix.LAYOUT_TEMPLATE_TARGET"

            // Same low-memory path as openSearchResults: reset to MainActivity and show the toast,
            // then still open the template screen.
            if (DeviceUtils.isLowMemory()) {
                openHomeActivity(this)
                Toast.makeText(
                    this,
                    getString(
                        StringIds.low_memory
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()

            }
            startActivity(intent)

        }
    }


    /**
     * Packs points, gift list, title and activity id, then launches right away. A null context
     * goes straight to launch.
     */
    fun openRewardPointGiftList(
        context: FragmentActivity?, myPoint: Int,
        giftList: ArrayList<out Parcelable?>, title: String, activityId: Int
    ) {
        val extras = Bundle()
        extras.putInt("reward.point.gift.list.mypoint", myPoint)
        extras.putParcelableArrayList(
            "reward.point.gift.list.data",
            giftList
        )
        extras.putString("reward.point.gift.list.title", title)
        extras.putInt("reward.point.activity.id", activityId)
        val action = ContentFragmentLaunchAction.forTarget(RewardPointGiftListFragment::class.java)
        action.arguments = extras
        action.launch(context)
    }

    /**
     * Needs a non-null activity, unlike openRewardPointGiftList. The gift and activity ids are
     * ints and the other four values are strings, all under reward.location keys.
     */
    fun openFennoZaRewardPoint(
        context: FragmentActivity, giftId: Int,
        activityName: String, giftImgUrl: String, barcode: String, barcodeType: String, activityId: Int
    ) {
        val extras = Bundle()
        extras.putInt(
            "reward.location.activity.gift.id",
            giftId
        )
        extras.putString(
            "reward.location.activity.name",
            activityName
        )
        extras.putString(
            "reward.location.activity.imgurl",
            giftImgUrl
        )
        extras.putString(
            "reward.location.barcode",
            barcode
        )
        extras.putString(
            "reward.location.barcode.type",
            barcodeType
        )
        extras.putInt(
            "reward.location.activity.id",
            activityId
        )
        val action = ContentFragmentLaunchAction.forTarget(FennoZaRewardPointFragment::class.java)
        action.arguments = extras
        action.launch(context)
    }

    /**
     * Either member list may be null. putParcelableArrayList then stores a null under that key,
     * and the fragment receives the key with no list.
     */
    fun openMemberConsumeRecord(
        context: Context?,
        customMember: ArrayList<MemberConsumeInfo>?,
        otherMember: ArrayList<MemberConsumeInfo>?, title: String
    ) {
        val extras = Bundle()
        extras.putParcelableArrayList(
            "brivanor.cosumerecord.custommember.data",
            customMember
        )
        extras.putParcelableArrayList(
            "brivanor.cosumerecord.othermember.data",
            otherMember
        )
        extras.putString("brivanor.cosumerecord.title", title)
        val action = ContentFragmentLaunchAction.forTarget(BrivanorConsumeRecordFragment::class.java)
        action.arguments = extras
        action.launch(context)
    }

    @JvmStatic
    fun openMainActivity(context: Context?) {
        context?.apply {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity.
            // That instance then gets the intent in onNewIntent instead of being created again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Both branches end in the same startActivity call. The low-memory branch only adds
            // the home restart and the toast before it.
            if (DeviceUtils.isLowMemory()) {
                openHomeActivity(this)
                Toast.makeText(
                    this,
                    getString(
                        StringIds.low_memory
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()

                startActivity(intent)

            } else {
                startActivity(intent)
            }
        }
    }


    @JvmStatic
    fun openHomeActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * The intent action comes from the caller. The type is set to the calendar event item MIME
     * type, so a calendar app can take the event.
     */
    fun addSaleEventToCalendar(
        context: Context, action: String,
        salePage: SalePageWrapper, startTime: String, listingTime: String
    ) {
        val intent = Intent(action)
        intent.type = "vnd.android.cursor.item/event"
        // Titles longer than 15 characters are cut and end with an ellipsis
        val title = salePage.title
        // For example, a 20-character title keeps its first 15 characters plus the ellipsis, 16 in
        // all. A 15-character title stays whole, and a null title fills the template with an empty
        // string. The description below still uses the full title.
        val eventTitle = if (title != null) {
            val text = title.toString()
            if (text.length > 15) text.substring(0, 15) + "\u2026" else text
        } else {
            ""
        }
        intent.putExtra(
            CalendarContract.Events.TITLE,
            context.getString(
                ProductStrings.product_selling_event_title,
                eventTitle
            )
        )
        intent.putExtra(
            CalendarContract.Events.DESCRIPTION,
            context.getString(
                ProductStrings.product_selling_event_description,
                salePage.shopName,
                salePage.title,
                listingTime
            )
        )
        // startTime must be a decimal string of epoch milliseconds, or toLong throws
        // NumberFormatException. Begin and end come from the same value, so the event has zero
        // length.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.toLong())
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startTime.toLong())
        // The event is marked private and busy.
        intent.putExtra(
            CalendarContract.Events.ACCESS_LEVEL,
            CalendarContract.Events.ACCESS_PRIVATE
        )
        intent.putExtra(
            CalendarContract.Events.AVAILABILITY,
            CalendarContract.Events.AVAILABILITY_BUSY
        )
        context.startActivity(intent)
    }


    /**
     * Sends the video name as the only extra. On low memory it restarts MainActivity and shows the
     * toast, then starts the player in either branch.
     */
    fun openYoutubePlayer(context: Context?, videoName: String) {
        val bundle = androidx.compose.ui.focus.BundleOfOneString.of("videoName", videoName)
        context?.apply {
            val intent = Intent(this, YoutubePlayerActivity::class.java)
            intent.putExtras(bundle)
            if (DeviceUtils.isLowMemory()) {
                openHomeActivity(this)
                Toast.makeText(
                    this,
                    getString(
                        StringIds.low_memory
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()

                startActivity(intent)

            } else {
                startActivity(intent)
            }
        }
    }

    fun openCustomMap(
        context: FragmentActivity?,
        tempShopList: ArrayList<out Parcelable?>?, shopType: String?
    ) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("com.torlanix.pelsato.shopList", tempShopList)
        bundle.putString("shopType", shopType)

        val action = ContentFragmentLaunchAction.forTarget(CustomMapFragment::class.java)
        action.arguments = bundle
        action.launch(context)
    }

    /**
     * The result comes back to activity's onActivityResult under requestCode. curImgIdx picks
     * which of the URLs is shown first.
     */
    fun openLargePicturePager(
        activity: FragmentActivity, imageUrlList: ArrayList<String>?,
        curImgIdx: Int, requestCode: Int
    ) {
        val bundle = Bundle()
        bundle.putStringArrayList("com.torlanix.product.extra.imageUrls", imageUrlList)
        bundle.putInt("com.torlanix.product.extra.imageIndex", curImgIdx)
        // The description key is put in holding an explicit null, not left out.
        bundle.putParcelable("com.torlanix.product.extra.pictureDescription", null)

        val intent = Intent(activity, LargePicturePagerActivity::class.java)
        intent.putExtras(bundle)

        // Uses getText rather than getString, so any styling in the low-memory message is kept.
        // The pager is started for a result in both branches.
        if (DeviceUtils.isLowMemory()) {
            openHomeActivity(activity)
            Toast.makeText(
                activity,
                activity.getText(
                    StringIds.low_memory
                ),
                Toast.LENGTH_SHORT
            )
                .show()

            activity.startActivityForResult(intent, requestCode)

        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun openAppSettings(requestCode: Int, activity: FragmentActivity) {
        val intent = Intent(
            Settings
                .ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming an app. This one names
        // this app's own package, so the system settings page for this app opens.
        val uri =
            Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens [link] (a whole URL, or a path on the shop's web server) as the app opens a link elsewhere: its route
     * when the router takes it, [extra] added to the route's arguments, else the web page.
     */
    fun navigateTo(context: Context, link: String, extra: Bundle?) {
        val url = if (link.startsWith("/") && !link.startsWith("//")) "https://" + AppConfig.webServer2 + link else link
        val route = com.torlanix.nineyirouter.NyRouter.findRoute(url)
        // An empty route means the router found no match, so the link opens as a web page, not
        // from the cart. Otherwise extra's entries are merged into the route's arguments,
        // replacing any same-named keys, before it navigates.
        if (route.isEmpty()) openWebPage(context, url, false) else route.apply { extra?.let(arguments::putAll) }.navigate(context, null)
    }
}
