package com.torlanix.category

import android.app.Application
import android.view.View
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
import start.AppHost

/** Job 7: a category's product card, tapped in the category's list (grid or list mode), opens that product's page. */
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
    fun aTappedCardOpensItsProductPage() = tapOpensProductPage(listMode = false)

    /** The same tap in the list mode the category's radio banner switches to (its third button). */
    @Test
    fun aTappedCardInListModeOpensItsProductPage() = tapOpensProductPage(listMode = true)

    private fun tapOpensProductPage(listMode: Boolean) {
        val app: Application = RuntimeEnvironment.getApplication()
        contentRedirectRouteFull(telreMexFragmentName(), telreMexBundleFull(11)).navigate(app, null)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
        if (listMode) page.radioBanner.getChildAt(2).performClick()
        val cardType = if (listMode) ProductCardListView::class.java else ProductCardGridView::class.java
        val list = page.recyclerView
        val cards = { (0 until list.childCount).map { list.getChildAt(it) }.filter { cardType.isInstance(it) && it.hasOnClickListeners() && AppHost.texts(it).any { text -> text.endsWith("Tea 500ml") } } }
        StandInHosts.idleWhile(20_000) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5_000)
            cards().isEmpty()
        }

        val card = cards().first()
        // the stand-in's category 11: Oolong Tea 500ml (1001), Green Tea 500ml (1002)
        val salePageId = if (AppHost.texts(card).contains("Oolong Tea 500ml")) 1001 else 1002
        card.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)
        assertEquals(salePageId, ProductPageActivityArgs.fromBundle(started.extras!!).salePageGroupId)
    }
}
