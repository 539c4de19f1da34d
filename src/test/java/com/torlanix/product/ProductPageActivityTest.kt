package com.torlanix.product

import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.route.productPageRouteById
import android.widget.TextView
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.resource.ViewIds
import app.resource.StringResources as PageStrings
import com.torlanix.product.ProductDeliveryLayout
import app.product.SalePagePayInfo
import product.list.ProductCardAdapter
import v4.PriceFormatter
import java.math.BigDecimal
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.product.ProductIdItem
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.web.WebViewWithControlsFragment
import app.resources.R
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import java.time.Duration

/**
 * A product's route (as the product cards and links build it) opens the product page, which loads
 * the sale page from the backend stand-in and shows it at phone size (sale page 1001, "Oolong Tea 500ml", its price
 * and its SKU row), its two pictures in the pager (loaded from the stand-in's CDN, which names them without the
 * scheme), a picture's tap (the loaded page not under its loading mask) opening the large pictures with their
 * addresses, the spec chart's row opening the chart's HTML, the page's reviews below, and the shop's pay types as the delivery row's icons; the row's dialog lists the pay
 * and shipping types; an adults-only page (2001 here) asks the shopper's age first, and an under-age answer leaves it;
 * a sale page the shop lacks is refused, and the page says it does not exist or is closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductPageActivityTest : StandInTest() {
    /** Measures and lays out [screen] at phone size (1080 x 2400). */
    private fun layOutAtPhoneSize(screen: View) {
        screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 2400)
    }

    @Test
    fun theProductRouteShowsTheProduct() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend(standInDataWith("products.json", "\"salePageId\": 2001,", "\"salePageId\": 2001, \"restricted\": true,"))
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            shadowOf(app).checkActivities(true)
            RouteFactory.productPageRouteById(1001).navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(ProductPageActivity::class.java.name, intent?.component?.className)

            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
            var texts = emptyList<String>()
            val deadline = System.currentTimeMillis() + 30_000
            while ("Oolong Tea 500ml" !in texts && System.currentTimeMillis() < deadline) {
                AppHost.settle(Duration.ofMillis(200))
                texts = AppHost.texts(activity.window.decorView)
            }
            assertTrue(texts.toString(), "Oolong Tea 500ml" in texts)

            // at phone size the page's list lays out its price row and its SKU row
            val screen = activity.window.decorView
            layOutAtPhoneSize(screen)
            texts = AppHost.texts(screen)
            assertTrue(texts.toString(), PriceFormatter.format(BigDecimal(30)).toString() in texts)
            assertTrue(texts.toString(), activity.getString(resources.StringResources.product_select_sku) in texts)

            // the pager's pages show the page's pictures (120 px placeholders) once they are loaded
            val pager = screen.findViewById<ViewPager>(ViewIds.viewholder_product_pager_pager)
            assertEquals(2, pager.adapter!!.count)
            fun pictures() = (0 until pager.childCount).map { ((pager.getChildAt(it) as ViewGroup).getChildAt(0) as ImageView).drawable }
            // (Picasso hands its pictures over in batches after a delay: the clock is moved on)
            StandInHosts.idleWhile(20_000) { AppHost.settle(Duration.ofMillis(100)); pictures().any { (it as? BitmapDrawable)?.bitmap?.width != 120 } }
            assertEquals(listOf(120, 120), pictures().map { (it as BitmapDrawable).bitmap.width })
            // a picture's tap (on the screen: the loading mask does not cover the loaded page) opens the large pictures,
            // each at its https address
            val at = IntArray(2).also { pager.getChildAt(0).getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 60f, at[1] + 60f, 0))
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val large = shadowOf(activity).nextStartedActivity
            assertEquals(LargePicturePagerActivity::class.java.name, large.component?.className)
            assertEquals(listOf("/img/1001.jpg", "/img/1001-2.jpg").map { "https://${backend.hostAndPort()}$it" },
                large.getStringArrayListExtra("com.torlanix.product.extra.imageUrls"))

            // the spec chart's row ("Size chart"), tapped, opens the chart: its HTML shown as the page
            val list = generateSequence(pager as View) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
            val chartRow = (list.adapter as ProductCardAdapter).indexOf(ProductIdItem::class.java)
            list.scrollToPosition(chartRow)
            layOutAtPhoneSize(screen)
            val chartItem = list.findViewHolderForAdapterPosition(chartRow)!!.itemView
            assertEquals(listOf("Size chart"), AppHost.texts(chartItem))
            chartItem.performClick()
            val chart = Robolectric.buildActivity(ProductSpecChartWebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val chartPage = chart.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single().getWebView()!!
            assertTrue(shadowOf(chartPage).lastLoadDataWithBaseURL.data, "<td>6 x 500 ml</td>" in shadowOf(chartPage).lastLoadDataWithBaseURL.data)

            // the page's second screen (below the first) shows its reviews
            val details = activity.supportFragmentManager.fragments.filterIsInstance<JaldaBexFragment>().single().requireView()
            val detailTexts = {
                details.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY))
                details.layout(0, 0, 1080, 10_000)
                AppHost.texts(details)
            }
            StandInHosts.idleWhile(20_000) { "Smooth and not bitter." !in detailTexts() }
            assertTrue(detailTexts().toString(), detailTexts().containsAll(listOf("Mei L.", "Smooth and not bitter.", "Wei C.", "Good with lunch.")))

            // the delivery row, scrolled to, has an icon for each of the shop's pay types
            list.scrollToPosition((list.adapter as ProductCardAdapter).indexOf(SalePagePayInfo::class.java))
            layOutAtPhoneSize(screen)
            val delivery = screen.findViewById<ProductDeliveryLayout>(ViewIds.viewholder_product_delivery_deliverylayout)
            assertEquals(2, delivery.deliveryLayout.childCount)
            // tapped, its dialog lists the pay types and the shop's shipping types
            var row: View = delivery
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            fun text(id: Int) = activity.getString(id)
            val rows = listOf(text(PageStrings.product_payment_desc_title), text(PageStrings.delivery_creditcard),
                text(PageStrings.delivery_cash_on_delivery), text(PageStrings.product_deliver_desc_title),
                "Home delivery", "Overseas delivery")
            StandInHosts.idleWhile(20_000) { rows[0] !in AppHost.texts(dialog.window!!.decorView) }
            assertEquals(rows, AppHost.texts(dialog.window!!.decorView).filter { it in rows })

            // an adults-only page asks the shopper's age before it shows; the under-age answer leaves the page
            RouteFactory.productPageRouteById(2001).navigate(app, null)
            val restricted = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val title = activity.getString(R.string.restricted_product)
            StandInHosts.idleWhile(30_000) { ShadowDialog.getLatestDialog()?.let { title in AppHost.texts(it.window!!.decorView) } != true }
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(AppHost.texts(prompt.window!!.decorView).toString(), title in AppHost.texts(prompt.window!!.decorView))
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(restricted.isFinishing)
        } finally {
            backend.stop()
        }
    }

    /** The delivery row's dialog opened with the shop out of reach: its failed request takes the spinner down. */
    @Test
    fun theDeliveryDialogsSpinnerGoesWhenItsRequestFails() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            RouteFactory.productPageRouteById(1001).navigate(app, null)
            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val screen = activity.window.decorView
            StandInHosts.idleWhile(30_000) { "Oolong Tea 500ml" !in AppHost.texts(screen) }
            layOutAtPhoneSize(screen)
            val list = generateSequence(screen.findViewById<View>(ViewIds.viewholder_product_pager_pager)) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
            list.scrollToPosition((list.adapter as ProductCardAdapter).indexOf(SalePagePayInfo::class.java))
            layOutAtPhoneSize(screen)
            var row: View = screen.findViewById<ProductDeliveryLayout>(ViewIds.viewholder_product_delivery_deliverylayout)
            while (row.parent !is RecyclerView) row = row.parent as View
            backend.stop()

            row.performClick()
            val spinner = ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.progress_bar)
            StandInHosts.idleWhile(20_000) { spinner.visibility == View.VISIBLE }
            assertEquals(View.GONE, spinner.visibility)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anUnknownSalePageSaysItDoesNotExistOrIsClosed() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            RouteFactory.productPageRouteById(9999).navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
            val deadline = System.currentTimeMillis() + 30_000
            while (ShadowDialog.getLatestDialog() !is AlertDialog && System.currentTimeMillis() < deadline) {
                AppHost.settle(Duration.ofMillis(200))
            }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertTrue(message, message.startsWith(activity.getString(R.string.salepage_not_exist_or_closed)))
        } finally {
            backend.stop()
        }
    }
}
