package com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.api.StandInHosts
import app.api.StandInTest
import app.navigator.AppNavigator
import app.promotion.detail.PromotionGiftItemView
import backend.ShopBackend
import coil.imageLoader
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.time.Duration

/**
 * Gifts of a promotion: the gift promotion's page (312, opened from its link) shows its gift step, whose choose
 * button opens the promotion's gift catalog (GiftCatalogLauncher, through the router), which shows the promotion's title,
 * the step's tab named by the pieces it takes (the gift list's step carries them), and the step's gifts, the one
 * with stock first and the sold-out one after it with its badge, their pictures loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromotionGiftCatalogActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openSignedIn()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aGiftStepOpensTheCatalogWithItsGifts() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // the page of gift promotion 312 (one step, A: buy 3 pieces)
        val page = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 312, false) }
        fun steps(view: View): List<PromotionGiftItemView> = when (view) {
            is PromotionGiftItemView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { steps(view.getChildAt(it)) }
            else -> emptyList()
        }
        StandInHosts.idleWhile(20_000) { steps(page.window.decorView).isEmpty() }
        steps(page.window.decorView).single().findViewById<View>(promotion.routing.R.id.gift_promotion_gift_choose_button).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(PromotionGiftCatalogActivity::class.java.name, started.component?.className)
        val catalog = Robolectric.buildActivity(PromotionGiftCatalogActivity::class.java, started).setup().get()
        val content = composeView(catalog.window.decorView)!!
        val shown = {
            // tall enough for the title, the tabs and both gifts
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3_000, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 3_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        StandInHosts.idleWhile(20_000) { "Green Tea 500ml" !in shown() }
        val texts = shown()
        assertTrue(texts.toString(), "Green Tea: buy 3, pick a gift" in texts)
        val tab = catalog.getString(app.shoppingcart.service.StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_piece, "3")
        assertTrue(texts.toString(), texts.any { it.startsWith(tab) })
        assertEquals(listOf("Sea Salt Crackers", "Green Tea 500ml"), texts.filter { it == "Sea Salt Crackers" || it == "Green Tea 500ml" })
        // the sold-out badge over the green tea alone
        assertEquals(1, texts.count { it == catalog.getString(app.shoppingcart.service.StringResourceIds.shopping_cart_promotion_gift_selector_sold_out) })
        // the crackers' picture (the list's //host address, to which CyleTixImage puts https:) loaded: in Coil's memory cache
        val picture = "https://${backend.hostAndPort()}/img/2001.jpg"
        val loaded = { catalog.imageLoader.memoryCache?.keys.orEmpty().map { it.key } }
        StandInHosts.idleWhile(20_000) { shown(); picture !in loaded() }
        assertTrue(loaded().toString(), picture in loaded())
    }

    private fun composeView(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }
}
