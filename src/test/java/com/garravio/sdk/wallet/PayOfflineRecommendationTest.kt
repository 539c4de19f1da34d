package com.garravio.sdk.wallet

import androidx.core.os.bundleOf
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.NavigationMode
import app.wallet.ui.ViewIds
import app.wallet.ui.navigateToFragment
import backend.ShopBackend
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The wallet's pay code page: the page's first load starts on the pay type the wallet recommends
 * (RecommendationsLoader: recommendations for a payment), a bound card's for a member who has one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PayOfflineRecommendationTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = openWalletApp() }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun aMemberWithACardStartsOnTheCard() {
        val wallet = openWallet()
        // the member binds a card (the card entry's page, as the add-card page opens it)
        val entry = runBlocking {
            wallet.loadWalletConfig().api.getApi().addPaymentMethod(wallet.viewModel.getToken(), wallet.viewModel.getCard().uuid,
                PaymentData("CreditCard", CreditCardPaymentData("Default"))).body()!!.redirectUrl
        }
        OkHttpClient().newCall(Request.Builder().url(entry).build()).execute().close()

        wallet.navigateToFragment(PayOfflineFragment(), bundleOf("pay.offline.grant" to "grant"), NavigationMode.AddStack)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PayOfflineFragment }
        val page = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as PayOfflineFragment
        StandInHosts.idleWhile(20_000) { page.grantViewModel.stateData.value?.let { it.creditCard?.cards ?: it.storedValue?.cards } == null }

        val state = page.grantViewModel.stateData.value!!
        assertEquals(PayType.CreditCard, state.type)
        assertEquals(1, state.creditCard!!.cards!!.size)
    }
}
