package com.torlanix.cms

import android.app.Activity
import app.api.StandInHosts
import app.api.StandInTest
import app.bundle.ProductCardContainer
import app.cms.view.CmsAdapter
import app.cms.view.CmsView
import app.cms.viewholder.CmsProductAHolder
import app.cms.viewholder.CmsProductViewHolder
import androidx.recyclerview.widget.RecyclerView
import backend.ShopBackend
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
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

/** The CMS pages' product cards (ProductB on a custom page, ProductA on the home page, two a row) show their products, and a tap opens the product's page. */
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
        val card = cards<CmsProductViewHolder>(page.mCmsView, CmsAdapter.TYPE_PRODUCT_CARD_GRID, 2)
        showsOolongAndOpensIt(card, page.requireActivity())
    }

    /** The home page's ProductA module ("Best sellers"): its cards (CmsProductAHolder) show their products; a tap opens the product. */
    @Test
    fun homeProductACardShowsItsProductAndOpensIt() {
        val home = StandInHosts.openHomePage()
        val card = cards<CmsProductAHolder>(home.cmsView, CmsAdapter.TYPE_PRODUCT_GRID, 4)
        showsOolongAndOpensIt(card, home.requireActivity())
    }

    /** The first card of the page's [count] product card rows of [type], each bound by a holder [H]. */
    private inline fun <reified H : RecyclerView.ViewHolder> cards(cms: CmsView, type: Int, count: Int): ProductCardContainer {
        val rows = (0 until cms.adapter.itemCount).filter { cms.adapter.getItemViewType(it) == type }
        assertEquals(count, rows.size)
        return (cms.recyclerView.findViewHolderForAdapterPosition(rows[0]) as H).itemView as ProductCardContainer
    }

    private fun showsOolongAndOpensIt(card: ProductCardContainer, activity: Activity) {
        assertTrue(AppHost.texts(card.productCardGridView).contains("Oolong Tea 500ml"))

        card.productCardGridView.performClick()
        // the product's page, by its id
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)
        assertEquals(1001, ProductPageActivityArgs.fromBundle(started.extras!!).salePageGroupId)
    }
}
