package com.garravio.sdk.wallet

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.WalletEvent
import app.wallet.WalletSdkController
import app.wallet.ui.NavigationMode
import app.wallet.ui.ViewIds
import app.wallet.ui.navigateToFragment
import app.walletcore.ServerType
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * Job 50 (the wallet's pay code page): the page's first load starts on the pay type the wallet recommends
 * (RecommendationsLoader: recommendations for a payment), a bound card's for a member who has one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PayOfflineRecommendationTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        ServerType.values().forEach { System.setProperty("torlanix.walletServer.${it.name}", backend.hostAndPort()) }
        AppHost.startApp()
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
    }

    @After
    fun stop() {
        ServerType.values().forEach { System.clearProperty("torlanix.walletServer.${it.name}") }
        backend.stop()
    }

    @Test
    fun aMemberWithACardStartsOnTheCard() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = WalletSdkController(host.get())
        host.start().resume()
        launcher.bind(host.get())
        launcher.launch(WalletEvent.Back, true, false)
        var intent: Intent? = null
        StandInHosts.idleWhile(20_000) {
            intent = shadowOf(host.get()).nextStartedActivityForResult?.intent
            intent == null
        }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) == null }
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
