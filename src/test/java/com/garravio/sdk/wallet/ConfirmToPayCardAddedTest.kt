package com.garravio.sdk.wallet

import android.os.Bundle
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.DefaultCardItem
import app.wallet.ui.NavigationMode
import app.wallet.ui.ViewIds
import app.wallet.ui.navigateToFragment
import backend.ShopBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Paying the shop's checkout from the wallet: the confirm-to-pay page lists the member's methods for the
 * pending payment, and a card added from the page (the add-card result, RefreshWalletLambda) is listed at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ConfirmToPayCardAddedTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = openWalletApp() }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun aCardAddedOnThePageIsListed() {
        val wallet = openWallet(walletLaunch().putExtra("paymentUrl", "https://pay.example/confirm?code=${backend.newPendingPayment(1200)}&device=App"))
        wallet.navigateToFragment(ConfirmToPayFragment(), Bundle(), NavigationMode.AddStack)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is ConfirmToPayFragment }
        val page = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as ConfirmToPayFragment
        StandInHosts.idleWhile(20_000) { page.confirmViewModel.cardList.value == null }
        // NT$1,200 in the minor units the wallet reads
        assertEquals(120_000, page.confirmViewModel.storedValueSession.value!!.amount)
        assertTrue(page.confirmViewModel.cardList.value!!.methods.none { it is DefaultCardItem })

        // the member binds a card on the card entry's page, and the add-card page reports success
        val entry = runBlocking {
            wallet.loadWalletConfig().api.getApi().addPaymentMethod(wallet.viewModel.getToken(), wallet.viewModel.getCard().uuid,
                PaymentData("CreditCard", CreditCardPaymentData("Default"))).body()!!.redirectUrl
        }
        OkHttpClient().newCall(Request.Builder().url(entry).build()).execute().close()
        wallet.supportFragmentManager.setFragmentResult("add.credit.card", Bundle())

        StandInHosts.idleWhile(20_000) { page.confirmViewModel.cardList.value!!.methods.none { it is DefaultCardItem } }
        assertEquals(1, page.confirmViewModel.cardList.value!!.methods.count { it is DefaultCardItem })
    }
}
