package com.torlanix.navigationpage

import app.api.StandInHosts
import app.api.StandInTest
import app.resource.ViewIds
import app.locale.CurrencyUtils
import app.settings2.LocaleCurrencySettings
import app.resource.StringResources as MenuStrings
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.torlanix.MainActivity
import sidebar.SidebarItem
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import resource.StringResources
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.ContentFragmentHolderActivity
import app.resources.StringIds
import app.settings.AppConfig
import app.config2.FeatureType
import android.os.Looper
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.time.Duration

/**
 * The sidebar's navigation: the main screen's toolbar icon opens the sidebar page (its route, in the route table),
 * which shows the multi-layer sidebar (its member shortcuts drawn). One test only:
 * a second Compose test in this JVM would find Compose's UI dispatcher stalled by the first's last frame.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NavigationPageRouteTest : StandInTest() {
    /**
     * Then the first category (Drinks, selected at the start) shows its sub-categories over its recommended
     * brands; a sub-category (Tea) opens its product list, a recommended brand (Bean Works) its page on the shop's web
     * host in the device's browser, with no bad link logged, a category tapped in the first layer (Snacks) opens its
     * own, the articles row's entry opens the article list, and the menu's entries (reward points, stores, about us,
     * settings, language, currency) their pages.
     */
    @Test
    fun theMainScreensIconOpensTheSidebarPage() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            shadowOf(app).checkActivities(true)
            val main = AppHost.launch(MainActivity::class.java.name)
            shadowOf(app).clearNextStartedActivities()
            // the main screen's toolbar: its navigation icon opens the sidebar
            main.requireViewById<Toolbar>(ViewIds.activity_main_toolbar).children.single { it is ImageButton }.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(NavigationPageActivity::class.java.name, intent?.component?.className)

            val activity = Robolectric.buildActivity(NavigationPageActivity::class.java, intent).setup().get()
            AppHost.settle(Duration.ofSeconds(3))
            val shown = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
            assertTrue(shown.toString(), shown is MultiLayerNavigationFragment)
            assertTrue(AppHost.texts(activity.window.decorView).isNotEmpty())

            val nodes = { AppHost.sidebarNodes(shown as MultiLayerNavigationFragment) }
            val texts = { nodes().flatMap { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            fun tap(text: String) = AppHost.tapSidebar(shown as MultiLayerNavigationFragment, text)
            fun openedCategory(): Int? = shadowOf(app).nextStartedActivity?.let {
                assertEquals(ContentFragmentHolderActivity::class.java.name, it.component?.className)
                it.getBundleExtra("bundle")?.getInt("categoryId")
            }
            StandInHosts.idleWhile(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); "Bean Works" !in texts() }
            val heading = activity.getString(StringResources.sidebar_brand_recommend)
            val pane = setOf("Tea", "Coffee", heading, "Leaf & Co.", "Bean Works", "Crunch House")
            assertEquals(texts().toString(), listOf("Tea", "Coffee", heading, "Leaf & Co.", "Bean Works"), texts().filter { it in pane })

            tap("Tea")
            assertEquals(11, openedCategory())

            // the device's browser, which takes the shop's web links
            val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(browser)
            shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("https")
            })
            val log = ByteArrayOutputStream()
            val err = System.err
            System.setErr(PrintStream(log, true))
            try {
                nodes().last { "Bean Works" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                    it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
            } finally {
                System.setErr(err)
            }
            assertTrue(log.toString(), "MalformedURLException" !in log.toString())
            val brand = shadowOf(app).nextStartedActivity
            assertEquals(browser, app.packageManager.resolveActivity(brand, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            assertEquals("https://${backend.hostAndPort()}/v2/Search?brandId=2", brand.dataString)

            tap("Snacks")
            assertEquals(20, openedCategory())

            val articles = AppConfig.resolveSettingValue(FeatureType.Article)
            tap(articles)
            // no activity takes the article list's link yet: the link sent is checked
            shadowOf(app).checkActivities(false)
            tap(articles)
            val list = shadowOf(app).nextStartedActivity
            assertEquals(activity.getString(StringIds.scheme_infomodule_list), list?.data?.host)

            // the menu's entries, the first layer scrolled to each: its entry opens its page
            shadowOf(app).checkActivities(true)
            val settings = LocaleCurrencySettings(app)
            val currency = CurrencyUtils.getCurrencies(settings)[settings.switchCurrency2]?.code.orEmpty()
            for ((row, entry, page) in listOf(
                Triple(activity.getString(MenuStrings.sidebar_item_rewardpoint), null, RewardPointListFragment::class.java),
                Triple(activity.getString(MenuStrings.sidebar_item_physicalstore_info), null, O2OLocationListFragment::class.java),
                Triple(activity.getString(MenuStrings.sidebar_item_aboutus), null, ShopInformationTabFragment::class.java),
                Triple(activity.getString(MenuStrings.sidebar_item_settings), null, SettingsFragment::class.java),
                Triple(CurrencyUtils.getDisplayLanguage(settings), activity.getString(MenuStrings.actionbar_title_switch_lang), SwitchLangFragment::class.java),
                Triple(currency, activity.getString(MenuStrings.actionbar_title_switch_currency), SwitchCurrencyFragment::class.java),
            )) {
                val index = (shown as MultiLayerNavigationFragment).mainViewModel.firstLayer.value!!.items
                    .indexOfFirst { (it as? SidebarItem.NormalItem)?.title == row }.also { assertTrue(row, it >= 0) }
                nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(index)
                shadowOf(Looper.getMainLooper()).idle()
                tap(row)
                tap(entry ?: row)
                val opened = shadowOf(app).nextStartedActivity
                assertEquals(row, ContentFragmentHolderActivity::class.java.name, opened?.component?.className)
                assertEquals(row, page.name, opened.getStringExtra("targetName"))
            }
        } finally {
            backend.stop()
        }
    }
}
