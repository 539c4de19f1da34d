package com.torlanix.productbrand.category

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.StringResources
import app.resource.ViewIds
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.web.WebViewContentActivity
import app.settings.AppConfig
import app.salepage.ui.SalePageOrder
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
import route.contentRedirectRoute
import start.AppHost
import java.time.Duration

/**
 * A brand tapped in the A-Z brand list opens its brand page (BrandTelreMexActivity through
 * the brand sale page route), which shows the brand's name in its header, its sort (the brand's default, best
 * sellers) and the brand's products as cards (Leaf & Co.: Oolong Tea, Green Tea), all of them (the list's footer),
 * under its ad banner, which opens the shop page it links to; its share offers a short link that,
 * opened, the welcome page resolves back to the brand's page. A brand the shop does not have shows the
 * not-available notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandTelreMexActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        AppHost.startApp()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTappedBrandOpensItsPageWithItsProducts() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        contentRedirectRoute("com.torlanix.base.router.args.brands.BrandListFragment").navigate(app, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = holder.supportFragmentManager.fragments.filterIsInstance<BrandListFragment>().single()
        StandInHosts.idleWhile(20_000) { list.brandListViewModel.brandList.value.isEmpty() }
        frames()
        val brandRow = root(list.requireView() as ComposeView).semanticsOwner.getAllSemanticsNodes(true).first { node ->
            texts(node.config.getOrNull(SemanticsProperties.Text)).contains("Leaf & Co.") &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        brandRow.config[SemanticsActions.OnClick].action!!.invoke()

        val page = Robolectric.buildActivity(BrandTelreMexActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = page.findViewById<ComposeView>(ViewIds.compose_container)
        val cardTitles = { AppHost.brandCardTexts(page).flatten().filter { it.endsWith("Tea 500ml") }.distinct() }
        StandInHosts.idleWhile(20_000) { cardTitles().size < 2 }

        val shown = root(content).semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { texts(it.config.getOrNull(SemanticsProperties.Text)) }
        assertTrue(shown.toString(), shown.contains("Leaf & Co."))
        assertTrue(shown.toString(), shown.contains(page.getString(SalePageOrder.SALES.resourceId)))
        assertTrue(shown.toString(), shown.contains(page.getString(StringResources.search_no_more_data)))
        // the brand's ad banner (browse.json: Leaf & Co.'s "Tea week" ad), which links on
        val ad = root(content).semanticsOwner.getAllSemanticsNodes(true).single {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("ads_banner")
        }
        assertEquals(listOf("Green Tea 500ml", "Oolong Tea 500ml"), cardTitles().sorted())
        // tapped, it opens the shop's page it links to (the stand-in's host has a port, which the router's URL
        // check does not take, so the category link opens as the web page)
        ad.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, web?.component?.className)
        assertEquals("https://${AppConfig.webServer2}/salepagecategory/11", web.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url"))

        // shared: the device's share sheet (the system's chooser, a chat app) offers the brand's name and its short link
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        shadowOf(app.packageManager).addResolveInfoForIntent(send, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "com.example.chat.Share" }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "android"; name = "com.android.internal.app.ChooserActivity" }
        })
        root(content).semanticsOwner.getAllSemanticsNodes(true).single {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("share")
        }.config[SemanticsActions.OnClick].action!!.invoke()
        var sheet: Intent? = null
        StandInHosts.idleWhile { sheet = shadowOf(app).nextStartedActivity; sheet == null }
        assertEquals(Intent.ACTION_CHOOSER, sheet?.action)
        val text = sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        assertEquals("Leaf & Co.", text.first())

        // opened, the link reaches the welcome page, whose load resolves it and has the main screen open the brand's page
        val open = Intent(Intent.ACTION_VIEW, Uri.parse(text.last())).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(WelcomePageActivity::class.java.name, app.packageManager.resolveActivity(open, 0)?.activityInfo?.name)
        AppHost.prepareDevice()
        Robolectric.buildActivity(WelcomePageActivity::class.java, open).setup()
        var main: Intent? = null
        StandInHosts.idleWhile(30_000) { main = shadowOf(app).nextStartedActivity; main == null }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        frames()
        val brandPage = Uri.parse(shadowOf(app).nextStartedActivity.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url"))
        assertEquals("/v2/Brand/1", brandPage.path)
        assertEquals("Sales", brandPage.getQueryParameter("sortMode"))
    }

    @Test
    fun aBrandTheShopDoesNotHaveShowsItIsNotAvailable() {
        val page = AppHost.openBrandPage("9")
        val content = page.findViewById<ComposeView>(ViewIds.compose_container)
        val shown = {
            root(content).semanticsOwner.getAllSemanticsNodes(false).flatMap { texts(it.config.getOrNull(SemanticsProperties.Text)) }
        }
        StandInHosts.idleWhile(20_000) {
            frames()
            !shown().contains(page.getString(StringResources.product_brand_invalid_title))
        }

        assertTrue(shown().toString(), shown().contains(page.getString(StringResources.product_brand_invalid_title)))
        assertTrue(page.brandSalePageViewModel.telreMex.value.isEmpty())
    }

    // Robolectric never draws the window, where Compose measures what changed since: measured here, as Compose's own test rule does
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(view: ComposeView) = (view.getChildAt(0) as RootForTest).apply { measureAndLayoutForTest() }

    private fun texts(value: List<androidx.compose.ui.text.AnnotatedString>?) = value.orEmpty().map { it.text }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
