package com.garravio.sdk.wallet

import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import backend.ShopBackend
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

/**
 * The wallet's pay code page: its coupon entry leaves the wallet for the coupon list, its carrier code row
 * (after a confirm) for the e-carrier barcode; the wallet finishes with that redirect, left from the pay code page. The
 * credit-card tab's add-card entry opens the add-card page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PayOfflineRedirectTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = openWalletApp(walletData()) }

    /** The stand-in's data with the wallet's transaction passcode set and an expired credit card, the member's only one. */
    private fun walletData() = standInDataWith("members.json", "\"status\": \"Active\", \"methods\": [",
        "\"status\": \"Active\", \"passcode\": \"$PASSCODE\", \"methods\": [{\"uuid\": \"cc-1001\", \"payType\": \"CreditCard\", " +
            "\"payTypeData\": {\"bank\": \"Cathay Bank\", \"brand\": \"Visa\", \"cardNumber\": \"4242\"}, \"isDefault\": true, \"isExpired\": true},")

    @After
    fun stop() = closeWalletApp(backend)

    /** The wallet on its pay code page, as the manage page's pay code entry opens it past the passcode. */
    private fun openPayCodePage(): WalletActivity {
        val wallet = openWallet()
        val manage = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        waitFor(manage, wallet.getString(StringResources.pay_offline_entry_title))
        tapEntry(manage, wallet.getString(StringResources.pay_offline_entry_title))
        enterPasscode(wallet)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PayOfflineFragment }
        return wallet
    }

    /** Lays out the composed [page] until it shows [text], for up to 20 s. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    private fun waitFor(page: ComposeView, text: String) =
        StandInHosts.idleWhile(20_000) { (page.getChildAt(0) as RootForTest).measureAndLayoutForTest(); !shows(page, text) }

    /** The pay code page's composed screen. */
    private fun payCodePage(wallet: WalletActivity): ComposeView =
        wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireView().findViewById(ViewIds.pay_offline_compose)

    /** Taps the page's clickable entry showing [text]. */
    private fun tap(wallet: WalletActivity, text: String) = tapEntry(payCodePage(wallet), text)

    @Test
    fun theCouponEntryOpensTheCouponList() {
        val wallet = openPayCodePage()
        tap(wallet, wallet.getString(StringResources.pay_offline_coupon_entry))

        assertTrue(wallet.isFinishing)
        val result = shadowOf(wallet).resultIntent
        assertEquals(ActionHolder.Redirect.name, result.getStringExtra("walletResultCode"))
        assertEquals("wallet-sdk-result://Coupon?exitPage=PayOffline", result.getStringExtra("walletRedirectUrl"))
    }

    /**
     * The credit-card tab, tapped as soon as it shows (the first code may still be on its way), offers adding a
     * card; the entry opens the add-card page on the wallet's card form, and nothing after it (no instalment or
     * passcode page).
     */
    @Test
    fun theCreditCardTabsAddCardEntryOpensTheAddCardPage() {
        val wallet = openPayCodePage()
        val page = payCodePage(wallet)
        waitFor(page, wallet.getString(StringResources.pay_offline_type_credit_card))
        tap(wallet, wallet.getString(StringResources.pay_offline_type_credit_card))
        waitFor(page, wallet.getString(StringResources.pay_offline_add_credit_card))
        tap(wallet, wallet.getString(StringResources.pay_offline_add_credit_card))

        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is AddCreditCardFragment }
        val stack = wallet.supportFragmentManager.let { fm -> (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name } }
        assertEquals(listOf(PayOfflineFragment::class.java.name, AddCreditCardFragment::class.java.name), stack.takeLast(2))
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is AddCreditCardFragment)
        assertEquals("https://${backend.hostAndPort()}/wallet/credit-card", shadowOf(wallet.findViewById<android.webkit.WebView>(ViewIds.webview)).lastLoadedUrl)
    }

    /** The member's carrier code shows in its row, and no error dialog opens over the page. */
    @Test
    fun theCarrierCodeRowShowsTheMembersCodeWithNoErrorDialog() {
        closeWalletApp(backend)
        backend = openWalletApp(walletData().also { data -> data.resolve("members.json").toFile().let {
            it.writeText(it.readText().replace("\"vipMemberCode\": \"V0001001\",", "\"vipMemberCode\": \"V0001001\", \"carrierCode\": \"$CARRIER\",")) } })
        val wallet = openPayCodePage()
        val page = payCodePage(wallet)
        waitFor(page, CARRIER)

        assertTrue(shows(page, CARRIER))
        assertEquals(null, wallet.supportFragmentManager.findFragmentByTag("wallet.error"))
    }

    @Test
    fun theCarrierCodeRowAsksThenOpensTheCarrierBarcode() {
        val wallet = openPayCodePage()
        tap(wallet, wallet.getString(StringResources.pay_offline_carrier_title))
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.back") == null }
        val confirm = wallet.supportFragmentManager.findFragmentByTag("wallet.back") as ConfirmDialogFragment
        assertTrue(!wallet.isFinishing)

        confirm.requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()
        assertTrue(wallet.isFinishing)
        assertEquals("wallet-sdk-result://ECarrier?exitPage=PayOffline", shadowOf(wallet).resultIntent.getStringExtra("walletRedirectUrl"))
    }
}

private const val CARRIER = "/ABC1234"
