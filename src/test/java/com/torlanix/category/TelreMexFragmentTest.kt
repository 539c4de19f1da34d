package com.torlanix.category

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import app.resource.StringResources
import app.api.StandInHosts
import app.api.StandInTest
import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.MainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import app.settings.AppConfig
import start.AppHost

/**
 * A category with children (Drinks) is titled with its name (beside its banner's toggle) over its path and its
 * sub-categories; the toggle closes the banner and leaves the list shown; a product card, tapped in a category's list
 * (grid or list mode, the latter in the main page's category tab), opens that product's page. The category's
 * filter sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class TelreMexFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTappedCardOpensItsProductPage() {
        val page = openCategory(10)
        val chips = page.rootView.findViewById<View>(ViewIds.container_sub_category)
        val title = { page.headerState!!.actionBarView!!.findViewById<TextView>(ViewIds.actionbar_shop_text).text.toString() }
        // the chips come with the category list, the title with the list's page, each by a request of its own
        StandInHosts.idleWhile(20_000) { "Coffee" !in AppHost.texts(chips) || title() != "Drinks" }
        assertEquals(listOf("Tea", "Coffee"), AppHost.texts(chips).filter { it == "Tea" || it == "Coffee" })
        assertEquals("Drinks", title())
        // the promotions' banner shown, its toggle beside the title is an arrow: the action bar reads the title alone
        StandInHosts.idleWhile(20_000) { page.headerState!!.toggleButton!!.visibility != View.VISIBLE }
        assertEquals(listOf("Drinks"), AppHost.texts(page.headerState!!.actionBarView!!))
        assertTrue(AppHost.texts(page.navBarView).toString(), AppHost.texts(page.navBarView).single().endsWith(" > Drinks"))
        // the banner open, its touch area lies over the list (the list's place in the window); the toggle tapped closes
        // both, and the list stays shown with its cards
        val list = page.recyclerView
        val overlay = page.rootView.findViewById<View>(ViewIds.touch_detect_container)
        val teas = { AppHost.texts(list).filter { it.endsWith("Tea 500ml") } }
        StandInHosts.idleWhile(20_000) { teas().isEmpty() }
        val place = { view: View -> IntArray(2).also(view::getLocationInWindow).toList() + listOf(view.width, view.height) }
        assertTrue(overlay.isShown && list.isShown)
        assertEquals(place(list), place(overlay))
        page.headerState!!.toggleButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.promoteBanner.visibility)
        assertEquals(View.GONE, overlay.visibility)
        assertTrue("the product list hidden with the banner", list.isShown)
        assertTrue(list.height.toString(), list.height > 0)
        assertTrue(teas().toString(), teas().isNotEmpty())
        tapOpensProductPage(page, listMode = false)
    }

    /**
     * The same tap in the list mode the category's radio banner switches to (its third button), in the main page's
     * category tab (settings homeTabs: Home, TelreMex), tapped: the tab lists the shop's root category, the shop
     * introduction's (here 1, the top categories moved under it).
     */
    @Test
    fun aTappedCardInListModeOpensItsProductPage() {
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("categories.json", "\"parentId\": 0", "\"parentId\": 1"))
        // AppConfig reads the tabs once a process
        val tabs = AppConfig::class.java.getDeclaredField("homeTabs\$delegate").apply { isAccessible = true }.get(null)
        val value = tabs.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val before = value.get(tabs)
        value.set(tabs, listOf("Home", "TelreMex"))
        try {
            shadowOf(RuntimeEnvironment.getApplication() as Application).checkActivities(true)
            val main = (AppHost.launch(MainActivity::class.java.name) as MainActivity).currentFragment as ShopMainFragmentV2
            StandInHosts.idleWhile(20_000) { main.childFragmentManager.fragments.none { it is TelreMexFragment } }
            main.requireView().findViewById<TabLayout>(ViewIds.shop_home_slidingtab).getTabAt(1)!!.view.performClick()
            tapOpensProductPage(main.childFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single(), listMode = true)
        } finally {
            value.set(tabs, before)
        }
    }

    /**
     * The category's filter sheet offers its price range and the shop's payment and shipping types; each narrows
     * the list (Tea: Green Tea takes no cash on delivery, Oolong Tea ships at home only, only Oolong Tea costs 28 or
     * more), and a ticked type stays ticked when the sheet opens again.
     */
    @Test
    fun thePriceRangePayTypeAndShippingTypeOfTheFilterSheetNarrowTheList() {
        val page = openCategory(11)
        val titles = { cards(page, ProductCardGridView::class.java).flatMap { AppHost.texts(it) }.filter { it.endsWith("Tea 500ml") }.distinct().sorted() }
        StandInHosts.idleWhile(20_000) { titles() != listOf("Green Tea 500ml", "Oolong Tea 500ml") }
        val sections = listOf(page.getString(StringResources.search_filter_pay_type), "Cash on delivery", page.getString(StringResources.search_filter_shipping_type), "Overseas delivery")
        // the sheet opens with the page's filter state as it stands; its pay and shipping types come by a request of their
        // own (the category's search filters), which may answer after the list
        val types = { page.getFilterInfo().selectedTelreMexFilterOption.payAndShippingType }
        val filterWith = { choose: (RecyclerView) -> Unit ->
            StandInHosts.idleWhile(20_000) { types().payTypeList.isEmpty() || types().shippingTypeList.isEmpty() }
            page.filterButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = page.childFragmentManager.findFragmentByTag("SalePageFilter") as SalePageBottomSheetDialogFragment
            val rows = sheet.requireView().findViewById<RecyclerView>(ViewIds.product_filter_recycler_view)
            StandInHosts.idleWhile(20_000) { !shown(rows).containsAll(sections) }
            assertTrue(shown(rows).toString(), shown(rows).containsAll(sections))
            choose(rows)
            shadowOf(Looper.getMainLooper()).idle()
            sheet.requireView().findViewById<View>(ViewIds.product_filter_confirm_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        filterWith { rows -> chip(rows, "Cash on delivery").performClick() }
        StandInHosts.idleWhile(20_000) { titles() != listOf("Oolong Tea 500ml") }
        assertEquals(listOf("Oolong Tea 500ml"), titles())

        filterWith { rows ->
            assertTrue(chip(rows, "Cash on delivery").isChecked)
            chip(rows, "Cash on delivery").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            chip(rows, "Overseas delivery").performClick()
        }
        StandInHosts.idleWhile(20_000) { titles() != listOf("Green Tea 500ml") }
        assertEquals(listOf("Green Tea 500ml"), titles())

        filterWith { rows ->
            assertTrue(chip(rows, "Overseas delivery").isChecked)
            chip(rows, "Overseas delivery").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            editTexts(rows).first().setText("28")
        }
        StandInHosts.idleWhile(20_000) { titles() != listOf("Oolong Tea 500ml") }
        assertEquals(listOf("Oolong Tea 500ml"), titles())
    }

    /** The sheet's rows laid out tall enough for all, and their texts. */
    private fun shown(rows: RecyclerView): List<String> {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 5_000)
        return AppHost.texts(rows)
    }

    /** The sheet's chip showing [text], its rows laid out anew. */
    private fun chip(rows: RecyclerView, text: String): Chip {
        shown(rows)
        fun find(view: View): Chip? = when (view) {
            is Chip -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(rows) ?: throw AssertionError("no chip $text in ${AppHost.texts(rows)}")
    }

    /** The category's product list opened by its route, as a category link opens it. */
    private fun openCategory(categoryId: Int): TelreMexFragment {
        val app: Application = RuntimeEnvironment.getApplication()
        contentRedirectRouteFull(telreMexFragmentName(), telreMexBundleFull(categoryId)).navigate(app, null)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
    }

    /** The list's cards of [cardType] that take a tap, the list laid out tall enough for all. */
    private fun cards(page: TelreMexFragment, cardType: Class<*>): List<View> {
        val list = page.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { cardType.isInstance(it) && it.hasOnClickListeners() }
    }

    private fun tapOpensProductPage(page: TelreMexFragment, listMode: Boolean) {
        val app: Application = RuntimeEnvironment.getApplication()
        if (listMode) page.radioBanner.getChildAt(2).performClick()
        val cardType = if (listMode) ProductCardListView::class.java else ProductCardGridView::class.java
        val teaCards = { cards(page, cardType).filter { AppHost.texts(it).any { text -> text.endsWith("Tea 500ml") } } }
        StandInHosts.idleWhile(20_000) { teaCards().isEmpty() }

        val card = teaCards().first()
        // the stand-in's teas (category 11): Oolong Tea 500ml (1001), Green Tea 500ml (1002)
        val salePageId = if (AppHost.texts(card).contains("Oolong Tea 500ml")) 1001 else 1002
        card.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)
        assertEquals(salePageId, ProductPageActivityArgs.fromBundle(started.extras!!).salePageGroupId)
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
