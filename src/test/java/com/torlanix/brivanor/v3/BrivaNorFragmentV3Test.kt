package com.torlanix.brivanor.v3

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.cookie.CookieStore
import com.torlanix.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.StringResources
import app.ui.binding.IconLabelBinding
import app.ui.binding.LoyaltyPointTransaction
import binding.MemberInfoBinding
import app.resource.ViewIds
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.BrivanorConsumeRecordFragment
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import backend.ShopBackend
import com.torlanix.module.promotion.ui.list.PromotionListActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import app.navigation.ConsentChecker
import app.route.contentRedirectRouteFull
import app.resource.R as AppR
import android.provider.MediaStore
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.login2.LoginPreferences
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import app.resources.StringIds
import app.settings.LoginProvider
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import org.junit.Assert.assertTrue
import java.time.Duration

/**
 * The member zone, opened by the member tab's link, loads through its view model (the tree's load) and
 * shows the signed-in member's name, tier, points and member code, its spinner gone once loaded, its parts one under
 * another in a page that scrolls; its logout, once
 * confirmed, signs the member out and opens the home page; its dashboard's entries follow the shop's display settings,
 * side by side within a phone's width, and my coupons opens the coupon centre.
 * Its card row shows the member's level and what keeps it; the row's spending opens the purchase record,
 * and the member photo's popup offers no delete while there is no photo; its gallery opens the photo picker, and
 * on a device without a photo picker says it cannot open the gallery. Its small member card shows the member's card.
 * Its points row shows the member's loyalty points; they open the loyalty point page. Its favourite store opens the
 * store picker on that store. Its menu rows are the ones the member's data and the shop's settings turn on (a member with
 * a birthday this month, signed in by phone, at a Taiwan shop with a display link): the birthday gift, the member data,
 * the e-invoice carrier, the level description (at a CRM shop), the shop's link, the change password and the member code;
 * the level description's row opens the member level page, the change password's the change password page, the
 * e-invoice carrier's its dialog and the member data's row the member settings page (all through
 * BrivaNorItemClickAction); the rows are framed as one group. The member's open-card present, due, shows its dialog;
 * the promotion row is titled for the member's tier (with no promotion in effect yet, it shows none); the birthday
 * gift's row opens the collected coupons. A new member
 * (no birthday, no card opened, no bound LINE account) is offered the open-card gift, told that the member data is not
 * completed and offered the shop's LINE joining reward. A member with a card but not the member data is offered the
 * open-card gift, which opens its coupon's products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorFragmentV3Test : SignedInTest() {
    @get:Rule
    val test = TestName()

    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        // the demo member's birthday this month; signed in by phone (the login type a phone sign-in keeps)
        val month = "%02d".format(java.time.LocalDate.now().monthValue)
        val data = standInDataWith("members.json", "\"birthday\": \"1990-05-02\"", "\"birthday\": \"1990-$month-02\"")
        // member 1002 as a new member: no birthday, no card opened yet
        val members = data.resolve("members.json").toFile()
        members.writeText(members.readText().replace("\"V0001002\"", "\"\"").replace("\"1988-03-14\"", "\"\""))
        // member 1003 like it, but with a card (V0001003)
        val list = com.google.gson.JsonParser.parseString(members.readText()).asJsonArray
        members.writeText(list.apply { add(list[1].deepCopy().asJsonObject.apply {
            addProperty("memberId", 1003); addProperty("token", "member-1003"); addProperty("vipMemberCode", "V0001003"); addProperty("memberCode", "0933555666")
        }) }.toString())
        // the shop shows the small member card
        val shop = data.resolve("shop.json").toFile()
        shop.writeText(shop.readText().replace("\"isShowMemberPhoto\": true,", "\"isShowMemberPhoto\": true, \"isShowSmallMemberCard\": true,"))
        if (test.methodName == "thePromotionRowWithNoPromotionInEffectYetShowsNone") {
            // the shop's promotions all start in the future: listed (not ended), none in effect
            val promotions = data.resolve("promotions.json").toFile()
            promotions.writeText(promotions.readText().replace("\"startAt\": \"2026-12-01T00:00:00Z\"", "\"startAt\": \"2036-01-01T00:00:00Z\""))
        }
        return AppHost.openApp(data)
            .also { AppContextHolder.context = app }
            .also { LoginPreferences(app).preferences.edit().putInt("com.torlanix.login.loginType", LoginProvider.Torlanix.value).commit() }
    }

    private lateinit var activity: FragmentActivity

    /** The member zone as the member tab opens it (NavigationHandler's link), once its load's second step is shown. */
    private fun openZone(): BrivaNorFragmentV3 {
        activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(it, null)
        }
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as BrivaNorFragmentV3
        StandInHosts.idleWhile { fragment.viewModel.memberPointInfo.value == null }
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun showsTheSignedInMember() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val fragment = openCrmZone()

        // at phone size the zone's parts lie one under another, in a page that scrolls
        val page = fragment.requireView()
        page.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 411, 891)
        val parts = listOf(fragment.memberCard.itemView, fragment.dashboard.itemView, fragment.pointsRow.itemView,
            fragment.promotionRow.itemView, fragment.menuRows.view, fragment.memberLevelView, fragment.logoutView)
            .filter { it.visibility == View.VISIBLE }
        assertTrue(parts.size >= 5)
        parts.forEach { a -> parts.forEach { b -> assertTrue("$a over $b", a === b || a.bottom <= b.top || b.bottom <= a.top) } }
        assertTrue(page.canScrollVertically(1))

        val lines = AppHost.texts(page).first().lines()
        assertEquals("Lin Mei", lines.first())
        assertEquals(true, lines.contains("V0001001"))
        assertEquals("Gold", fragment.memberCard.binding.memberLevelTitle.text.toString())
        assertEquals("1,200 points", fragment.pointsRow.binding.loyaltyPoint.text.toString())
        assertEquals(View.GONE, fragment.progressBar.visibility)
        // the shop's open-card present, due for the member: its dialog
        val present = ShadowDialog.getShownDialogs().single { it.findViewById<TextView>(LoginResourceIds.present_title) != null }
        assertEquals(activity.getString(StringResourceIds.member_present_popup_title, "Welcome gift: 100 points and free shipping"),
            present.findViewById<TextView>(LoginResourceIds.present_title).text.toString())
    }

    @Test
    fun confirmedLogoutSignsTheMemberOut() {
        val fragment = openZone()
        fragment.logoutView.performClick()
        ShadowLooper.idleMainLooper()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(null, CookieStore.getInstance(activity).getAuthCookie())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDashboardsMyCouponsOpensTheCouponCentre() {
        val fragment = openZone()
        StandInHosts.idleWhile { fragment.dashboard.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        val grid = fragment.dashboard.binding.grid
        val titles = (0 until grid.childCount).map { IconLabelBinding.bind(grid.getChildAt(it)).title.text.toString() }
        val expected = listOf(
            StringResources.member_card_manager_title, StringResources.brivanor_dashboard_ecoupon,
            StringResources.brivanor_dashboard_history, StringResources.brivanor_dashboard_notify,
        ).map { activity.getString(it) }
        assertEquals(expected, titles)
        // at phone size (411 px) the four share the row: side by side, each within the screen
        val page = fragment.requireView()
        page.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 411, 891)
        fun x(view: View): Int = if (view === page) 0 else view.left + x(view.parent as View)
        val entries = (0 until grid.childCount).map { grid.getChildAt(it) }
        entries.forEach { assertTrue("${x(it)}..${x(it) + it.width}", x(it) >= 0 && x(it) + it.width <= 411) }
        entries.zipWithNext { a, b -> assertTrue(a.top == b.top && x(a) + a.width <= x(b)) }

        grid.getChildAt(1).performClick()
        assertEquals(CouponMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The member zone at a shop whose contract has CRM on (as the welcome load saves it). */
    private fun openCrmZone(): BrivaNorFragmentV3 {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .edit().putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit()
        return openZone()
    }

    /** The member zone with its card row loaded, at a CRM shop. */
    private fun openCardRow(): LoyaltyPointTransaction {
        val fragment = openCrmZone()
        StandInHosts.idleWhile { fragment.memberCard.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        return fragment.memberCard.binding
    }

    @Test
    fun theCardRowShowsTheMembersLevelAndWhatKeepsIt() {
        val row = openCardRow()

        assertEquals("Lin Mei", row.memberName.text.toString())
        assertEquals("Gold", row.memberLevelTitle.text.toString())
        assertEquals("Valid until 2037/12/31", row.memberLevelExpireDate.text.toString())
        // Gold is the top level: what the member spent this period (one NT$65 order) and what keeps Gold (NT$5,000),
        // in the shop currency's two decimals
        assertEquals("Gold spending", row.accumulativeConsumptionTitle.text.toString())
        assertEquals("NT$65.00", row.accumulativeConsumptionAmount.text.toString())
        assertEquals("Spend NT$4,935.00 more to keep Gold", row.accumulativeConsumptionDescription.text.toString())
        // the small member card: the member's card picture (card-2.png, 300 x 190), not the default card
        fun card() = row.memberSmallCard.drawable as? BitmapDrawable
        StandInHosts.idleWhile(20_000) { AppHost.settle(Duration.ofMillis(100)); card()?.bitmap?.width != 300 }
        assertEquals(listOf(300, 190), card()?.bitmap?.let { listOf(it.width, it.height) })
    }

    @Test
    fun theCardRowsSpendingOpensThePurchaseRecord() {
        openCardRow().accumulativeConsumptionArea.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(BrivanorConsumeRecordFragment::class.java.name, page.getStringExtra("targetName"))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
        ShadowLooper.idleMainLooper()
        // the tier's spending, the total, the online part and the last update
        assertEquals(4, holder.requireViewById<RecyclerView>(ViewIds.member_custom_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun theMemberPhotoWithoutAPhotoOffersNoDelete() {
        val row = openCardRow()
        // no photo yet: the name's first letter stands in
        assertEquals("L", row.memberNameFirst.text.toString())
        row.memberPhotoEditArea.performClick()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        popup.requireViewById<TextView>(ViewIds.delete).performClick()
        assertEquals(true, popup.isShowing)
        popup.requireViewById<TextView>(ViewIds.camera).performClick()
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun theMemberPhotosGalleryOpensThePhotoPicker() {
        val row = openCardRow()
        row.memberPhotoEditArea.performClick()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        popup.requireViewById<View>(ViewIds.gallery).performClick()
        assertEquals(false, popup.isShowing)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun theMemberPhotosGalleryOnADeviceWithoutAPickerSaysSo() {
        val row = openCardRow()
        // no activity takes the picker's intent: starting it fails as on a device without one
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        row.memberPhotoEditArea.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).requireViewById<View>(ViewIds.gallery).performClick()
        ShadowLooper.idleMainLooper()
        val popup = activity.supportFragmentManager.findFragmentByTag("NormalCustomDialog") as NormalCustomPopup
        assertEquals(activity.getString(StringResources.member_zone_no_gallery_message),
            popup.requireView().requireViewById<TextView>(AppR.id.popup_message).text.toString())
    }

    @Test
    fun thePromotionRowShowsTheFirstPromotionAndItsMoreOpensTheList() {
        val row = openCrmZone().promotionRow
        StandInHosts.idleWhile { row.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        assertEquals("Tea: buy 2 get 10% off", row.binding.subtitle.text.toString())
        assertEquals(activity.getString(StringIds.promotion_member_loyalty, "Gold"), row.binding.title.text.toString())

        // the row opens its promotion's page; with a second promotion in effect, "more" opens the list for the member's card
        row.itemView.performClick()
        val promotion = shadowOf(activity).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, activity.packageManager.resolveActivity(promotion, 0)?.activityInfo?.name)
        assertEquals(301, promotion.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
        row.itemView.findViewById<View>(ViewIds.promotion_more_title).performClick()
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionListActivity::class.java.name, activity.packageManager.resolveActivity(list, 0)?.activityInfo?.name)
        assertEquals(501, list.getIntExtra("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId", 0))
    }

    @Test
    fun thePromotionRowWithNoPromotionInEffectYetShowsNone() {
        val zone = openCrmZone()
        val row = zone.promotionRow
        StandInHosts.idleWhile { row.itemView.visibility != View.VISIBLE || zone.pointsRow.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, row.itemView.visibility)
        assertEquals(activity.getString(StringIds.promotion_member_loyalty, "Gold"), row.binding.title.text.toString())
        assertEquals(View.GONE, row.binding.subtitle.visibility)
        assertEquals(View.GONE, row.binding.group.visibility)
        // the rows after it show as well
        assertEquals(View.VISIBLE, zone.pointsRow.itemView.visibility)
    }

    private fun openPointsRow(): MemberInfoBinding {
        val fragment = openZone()
        StandInHosts.idleWhile { fragment.pointsRow.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        return fragment.pointsRow.binding
    }

    @Test
    fun thePointsRowShowsTheMembersPointsAndOpensTheirPage() {
        val row = openPointsRow()
        assertEquals("1,200 points", row.loyaltyPoint.text.toString())
        // the demo shop has no stamps
        assertEquals(View.GONE, row.stickerPointGroup.visibility)

        row.loyaltyPointGroup.performClick()
        assertEquals(MemberLoyaltyPointActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun thePointsRowsFavouriteStoreOpensTheStorePickerOnIt() {
        val row = openPointsRow()
        assertEquals("Taichung Store", row.favStoreName.text.toString())

        row.favStoreGroup.performClick()
        val args = shadowOf(activity).nextStartedActivity.getBundleExtra("targetArguments")!!
        assertEquals(true, args.getString("com.torlanix.extra.url")!!.endsWith("&locationId=702"))
    }

    /** The zone's menu rows once [count] are listed, laid out tall enough for all. */
    private fun menuRows(zone: BrivaNorFragmentV3, count: Int): app.lanbetro.MemberMenuRows {
        val rows = zone.menuRows
        StandInHosts.idleWhile { rows.adapter.itemCount < count }
        ShadowLooper.idleMainLooper()
        rows.view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.AT_MOST))
        rows.view.layout(0, 0, 1080, rows.view.measuredHeight)
        return rows
    }

    /** The shop's contract with the member module on (the demo shop's, as the welcome load saves it): member data is due. */
    private fun memberModuleOn() = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopcontract", 0)
        .edit().putBoolean("com.torlanix.shareprefs.membermodule", true).commit()

    @Test
    fun theMenuRowsShowWhatTheMembersDataTurnsOnAndOpenTheirPages() {
        memberModuleOn()
        val rows = menuRows(openCrmZone(), 7)
        fun text(row: Int, id: Int) = rows.rows[row].findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Birthday gift", "Member data", "E-invoice carrier", "Member level description", "Spring sale",
            "Change password", "VIP member code"), rows.rows.indices.map { text(it, ViewIds.brivanor_item_title) })
        assertEquals("New", text(0, ViewIds.brivanor_item_notice))
        // the member's data is complete
        assertEquals("", text(1, ViewIds.brivanor_item_notice))
        assertEquals("V0001001", text(6, ViewIds.brivanor_item_notice))

        rows.rows[3].performClick()
        assertEquals(MemberLevelFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("targetName"))
        rows.rows[5].performClick()
        assertEquals(BrivaNorChangePasswordFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("targetName"))
        rows.rows[2].performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog") is UpdateEInvoiceCarrierDialog)
        // the birthday gift, an e-coupon, is among the member's collected coupons
        rows.rows[0].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(CouponMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theMenuRowsMemberDataOpensTheMemberSettingsPage() {
        // the row's tap runs through BrivaNorItemClickAction, which opens the member data page
        val rows = openZone().menuRows
        StandInHosts.idleWhile { rows.rows.size < 2 }
        ShadowLooper.idleMainLooper()
        rows.rows[1].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(
            "com.torlanix.brivanor.membersetting.BrivaNorSettingActivity",
            shadowOf(activity).nextStartedActivity.component?.className,
        )
    }

    @Test
    fun theMenuRowsAreFramedAsOneGroup() {
        val rows = menuRows(openCrmZone(), 7)
        // BrivaNorItemDecoration: the first row opens the group, the last one closes it with no divider under it
        assertEquals(List(6) { View.VISIBLE } + View.GONE, rows.rows.map { it.findViewById<View>(ViewIds.divider).visibility })
        assertEquals(AppR.drawable.bg_member_zone_common_item_top, shadowOf(rows.rows[0].background).createdFromResId)
        assertEquals(AppR.drawable.bg_member_zone_common_item_bottom, shadowOf(rows.rows[6].background).createdFromResId)
    }

    @Test
    fun aNewMemberIsOfferedTheOpenCardGiftAndTheLineJoiningReward() {
        // member 1002, new (no birthday, no card opened), has bound no LINE account; the shop's joining reward is a gift coupon
        val app = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1002").commit()
        ConsentChecker.refreshSession(app)
        memberModuleOn()
        val rows = menuRows(openZone(), 2)
        fun text(row: Int, id: Int) = rows.rows[row].findViewById<TextView>(id).text.toString()
        assertEquals(listOf(StringResources.brivanor_store_opengift, StringResources.brivanor_memberdata).map { activity.getString(it) },
            listOf(text(0, ViewIds.brivanor_item_title), text(1, ViewIds.brivanor_item_title)))
        assertEquals(activity.getString(StringResources.brivanor_not_completed), text(1, ViewIds.brivanor_item_notice))
        val manager = activity.supportFragmentManager
        StandInHosts.idleWhile { manager.findFragmentByTag("lineBindingEntryDialog") == null }
        ShadowLooper.idleMainLooper()
        val entry = manager.findFragmentByTag("lineBindingEntryDialog") as LineBindingEntryDialogFragment
        val title = entry.requireView().findViewById<TextView>(ViewIds.title).text.toString()
        assertEquals(activity.getString(AppR.string.brivanor_line_binding_gift_coupon), title)

        entry.requireView().findViewById<View>(ViewIds.close_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, manager.findFragmentByTag("lineBindingEntryDialog"))
        // visited again (a new view model, its points not loaded when the joining reward's load reposts them), the zone loads whole
        val again = openZone()
        StandInHosts.idleWhile { again.pointsRow.itemView.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, again.pointsRow.itemView.visibility)
    }

    @Test
    fun aCardMemberWithoutTheMemberDataIsOfferedTheOpenCardGiftWhichOpensItsCoupon() {
        // member 1003 has a card but not the member data the shop asks for: the open-card present waits for it
        val application = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(application).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1003").commit()
        ConsentChecker.refreshSession(application)
        val rows = menuRows(openZone(), 2)
        assertEquals(app.memberzoneitem.MemberMenu.MemberMenuItem.OpenCard, (rows.adapter.items[0] as app.memberzoneitem.MemberMenu).type)
        assertEquals(activity.getString(StringResources.brivanor_store_opengift),
            rows.rows[0].findViewById<TextView>(ViewIds.brivanor_item_title).text.toString())
        // the present's source, e-coupon 402: its products
        rows.rows[0].performClick()
        ShadowLooper.idleMainLooper()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(com.torlanix.module.coupon.ui.product.CouponProductActivity::class.java.name, page.component?.className)
        assertEquals(402L, page.getLongExtra("couponId", 0))
    }
}
