package com.torlanix.cms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.bundle.ProductCardContainer
import app.cms.view.CmsAdapter
import app.cms.viewholder.CmsProductViewHolder
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.web.WebViewContentActivity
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

/** Job 5: a custom page's product cards (ProductB, two a row) show their products, and a tap opens the product's page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsProductCardGridTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun cardShowsItsProductAndOpensIt() {
        val page = StandInHosts.openCustomPage("spring-sale")
        val adapter = page.mCmsView.adapter
        val list = page.mCmsView.recyclerView

        val rows = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == CmsAdapter.TYPE_PRODUCT_CARD_GRID }
        assertEquals(2, rows.size)
        val card = (list.findViewHolderForAdapterPosition(rows[0]) as CmsProductViewHolder).itemView as ProductCardContainer
        assertTrue(texts(card.productCardGridView).contains("Oolong Tea 500ml"))

        card.productCardGridView.performClick()
        // the stand-in's web host has a port, which the router's URL check does not take: the product opens as the web page
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        val url = started.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url")
        assertEquals("https://" + AppConfig.webServer2 + "/SalePage/Index/1001", url)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
