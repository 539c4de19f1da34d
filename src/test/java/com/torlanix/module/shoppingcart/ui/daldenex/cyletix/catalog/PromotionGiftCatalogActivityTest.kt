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
import app.api.continuation.WebApiClient
import app.promotion.detail.GiftCatalogLauncher
import app.promotion.detail.PromotionGiftItemView
import app.settings.AppConfig
import backend.ShopBackend
import kotlinx.coroutines.runBlocking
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
 * Job 25 (gifts of a promotion): the promotion page's gift step opens the promotion's gift catalog
 * (GiftCatalogLauncher, through the router), which shows the promotion's title and the step's gifts,
 * the one with stock first and the sold-out one after it with its badge.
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
        // the detail the promotion page loads for gift promotion 311 (one step, A: spend NT$100)
        val detail = runBlocking { WebApiClient.getPromotionEngineDetail(AppConfig.getShopId(), 311, 0, "", 0) }.data!!
        val catalog = AppHost.openLink<PromotionGiftCatalogActivity> { page -> GiftCatalogLauncher(detail, PromotionGiftItemView(page))("A") }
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
        assertTrue(texts.toString(), "Coffee: spend NT$100, pick a gift" in texts)
        assertEquals(listOf("Sea Salt Crackers", "Green Tea 500ml"), texts.filter { it == "Sea Salt Crackers" || it == "Green Tea 500ml" })
        // the sold-out badge over the green tea alone
        assertEquals(1, texts.count { it == catalog.getString(app.shoppingcart.service.StringResourceIds.shopping_cart_promotion_gift_selector_sold_out) })
    }

    private fun composeView(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }
}
