/*
 * Opens the product page through the cart's product route with the add-to-cart button on top, then
 * hands a spec description to onSpecSelected. It checks that the intent this starts resolves to
 * ShoppingCartProductPlusWebActivity, and that this activity, built from that same intent, loads
 * the same HTML into its web view.
 */
package com.torlanix.module.shoppingcart.ui

import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.route.productPageRouteFull
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * A product page opened from the cart (add-to-cart button on top) shows a
 * chosen specification's description on the cart's own description page, ShoppingCartProductPlusWebActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartProductPlusWebActivityTest : StandInTest() {
    @Test
    fun theCartsProductPageShowsTheSpecOnTheCartsDescriptionPage() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        // The backend is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            RouteFactory.productPageRouteFull(1001, type = "Normal", showAddToCartButtonOnTop = true).navigate(app, null)
            // navigate only records the start under Robolectric, so the test builds the product
            // page itself from the recorded intent.
            val product = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

            val html = "<p>Oolong tea leaves, 500ml</p>"
            product.onSpecSelected(html)
            val link = shadowOf(product).nextStartedActivity
            // Resolving through the package manager checks that the intent reaches a registered
            // activity, not only that it names a class.
            assertEquals(ShoppingCartProductPlusWebActivity::class.java.name, product.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

            val page = Robolectric.buildActivity(ShoppingCartProductPlusWebActivity::class.java, link).setup().get()
            // The HTML must reach loadDataWithBaseURL unchanged, since the comparison is exact.
            assertEquals(html, shadowOf(page.webView).lastLoadDataWithBaseURL.data)
        } finally {
            backend.stop()
        }
    }
}
