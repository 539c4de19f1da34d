package com.garravio.sdk.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The wallet: the main screen's wallet tab fetches the member's multipass token and opens WalletActivity on
 * the manage page; the wallet signs in with the token and shows its manage page for the member's wallet user: its pay
 * code and the stored-value card's top-up, each past the passcode, and the saved credit card in the card manager; a
 * cashier's charge of the pay code shows its result over the code, its button worded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // The stand-in's data, with a credit card saved in the demo member's wallet besides the stored-value card (the
        // wallet's default card), and the wallet's transaction passcode set.
        val data = standInDataWith("members.json", "\"value\": \"V0001001\"}]}]",
            "\"value\": \"V0001001\"}]}, {\"uuid\": \"cc-1001\", \"payType\": \"CreditCard\", \"payTypeData\": " +
                "{\"bank\": \"Cathay Bank\", \"brand\": \"Visa\", \"cardNumber\": \"4242\", \"hasInstalmentEntry\": true}, \"isDefault\": true, \"isExpired\": false}]")
        data.resolve("members.json").toFile().let { it.writeText(it.readText().replace("\"status\": \"Active\",", "\"status\": \"Active\", \"passcode\": \"$PASSCODE\",")) }
        backend = openWalletApp(data)
    }

    @After
    fun stop() = closeWalletApp(backend)

    /**
     * From the main screen: the bar's wallet tab opens the wallet on the manage page, whose stored-value card shows its
     * balance; its pay code entry, past the passcode, shows the member's pay code with its countdown, and once that runs
     * out, the passcode again gives a new code, which a cashier charges: the payment's result shows, the wallet open.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun theMainScreensWalletTabOpensTheManagePageAndItsPayCode() {
        val intent = walletFromMainScreen()
        assertEquals(WalletActivity::class.java.name, intent.component?.className)

        val wallet = openWallet(intent)
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is ManageFragment)
        assertEquals("5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001", wallet.viewModel.getCard().uuid)
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "SV0001001") }
        // the stand-in's balance of 500 (whole dollars in its data) shows as it is
        assertTrue(shows(compose, "NT$500.00"))

        tapEntry(compose, wallet.getString(StringResources.pay_offline_entry_title))
        enterPasscode(wallet)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PayOfflineFragment }
        val page = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as PayOfflineFragment
        val payCode = page.grantViewModel
        StandInHosts.idleWhile(20_000) { payCode.stateData.value?.payCode.isNullOrEmpty() }
        val code = payCode.stateData.value!!.payCode!!
        assertTrue(code.matches(Regex("\\d{18}")) && payCode.stateData.value!!.payImage != null)
        // the countdown shows once the code's first seconds have passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val codePage = page.requireView().findViewById<ComposeView>(ViewIds.pay_offline_compose)
        (codePage.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest()
        val countdown = payCode.stateData.value!!.countdown!!
        assertTrue(countdown.toInt() in 50..55 && shows(codePage, wallet.getString(StringResources.pay_offline_refresh_code, countdown)))

        // the code runs out: the expired dialog's OK asks for the passcode, which gives a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        val expired = wallet.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2
        assertEquals(wallet.getString(StringResources.pay_offline_code_expired_title), expired.titleText)
        expired.requireDialog().findViewById<android.view.View>(ViewIds.dialog_positive_btn).performClick()
        enterPasscode(wallet)
        StandInHosts.idleWhile(20_000) { payCode.stateData.value?.payCode.isNullOrEmpty() }
        assertTrue(payCode.stateData.value!!.payCode!!.matches(Regex("\\d{18}")) && payCode.stateData.value!!.payCode != code)
        // back on the pay code page, the expired code's dialog is not shown again
        assertTrue(wallet.supportFragmentManager.fragments.single() is PayOfflineFragment)

        // a cashier charges the new code NT$120: the wallet stays open and the payment's result shows over the code
        backend.chargePayCode(payCode.stateData.value!!.payCode!!, 120)
        StandInHosts.idleWhile(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            wallet.supportFragmentManager.findFragmentByTag("pay.offline.success")?.view == null
        }
        val paid = wallet.supportFragmentManager.findFragmentByTag("pay.offline.success") as PaySuccessDialogFragment
        assertEquals("NT$120.00", paid.requireView().findViewById<android.widget.TextView>(ViewIds.pay_success_amount).text.toString())
        // its one button, not labelled by the code, says confirm
        assertEquals(wallet.getString(StringResources.dialog_confirm), paid.requireView().findViewById<android.widget.TextView>(ViewIds.dialog_positive_btn).text.toString())
        assertTrue(!wallet.isFinishing)
    }

    /**
     * The manage page's stored-value card, past the passcode, opens its top-up on the member's default card: an amount
     * below the shop's least keyed on the keypad is refused with the range warning, and a confirmed top-up of one of the
     * shop's amounts changes the card's balance.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun aStoredValueCardsTopUpOnTheDefaultCardChangesItsBalance() {
        val wallet = openWallet(walletFromMainScreen())
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "SV0001001") }
        // the saved credit card's row (LazyItemsContent2): its bank, brand and masked number
        assertTrue(shows(compose, "Cathay Bank") && shows(compose, "Visa **** 4242"))
        // the page's tools (ScreenContentLambda): the pay code's among them
        assertTrue(shows(compose, wallet.getString(StringResources.pay_offline_entry_title)))
        tapEntry(compose, "SV0001001")
        tapEntry(compose, wallet.getString(StringResources.stored_value_action))
        enterPasscode(wallet)
        // the page's texts, each with the shop's limits in its placeholders
        fun limits(id: Int) = Regex(wallet.getString(id).split(Regex("%\\d\\\$s")).joinToString(".+") { Regex.escape(it) })
        fun showsLimits(compose: ComposeView, text: Regex) = (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
            .getAllSemanticsNodes(true).any { node -> node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { text.matches(it.text) } }
        val warning = limits(StringResources.stored_value_online_full_warning)
        // the page opens on the online top-up (the member has a card) with the default card, its limits told, its keypad up
        val page = stepUntil(wallet) { shows(it, "Cathay Bank") && showsLimits(it, limits(StringResources.stored_value_online_desc)) && shows(it, "5") }!!
        assertTrue(!showsLimits(page, warning) && !shows(page, wallet.getString(StringResources.pay_offline_no_credit_card)))
        tapOn(page, "5")
        assertTrue(stepUntil(wallet) { showsLimits(it, warning) } != null)

        tapOn(page, "NT$1,000.00")
        tapOn(stepUntil(wallet) { !showsLimits(it, warning) }!!, wallet.getString(StringResources.dialog_confirm))
        stepWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.success")?.view == null }
        // NT$500 and NT$1,000 topped up: the success dialog tells the new balance, the manage page shows it
        val done = wallet.supportFragmentManager.findFragmentByTag("wallet.success") as StoredValueSuccessDialog
        assertEquals("NT$1,500.00", done.balanceText)
        done.requireView().findViewById<android.view.View>(ViewIds.dialog_positive_btn).performClick()
        stepWhile { wallet.findViewById<ComposeView>(ViewIds.manage_compose)?.let { (it.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); shows(it, "NT$1,500.00") } != true }
        assertTrue(shows(wallet.findViewById(ViewIds.manage_compose), "NT$1,500.00"))
    }

    /**
     * The stored-value page's in-store tab asks for the card's pay code; when that request gets no answer (the server
     * gone), the page shows the system error instead of a blank code.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun aStoredValuePayCodeWithNoAnswerShowsTheSystemError() {
        val wallet = openWallet(walletFromMainScreen())
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "SV0001001") }
        tapEntry(compose, "SV0001001")
        tapEntry(compose, wallet.getString(StringResources.stored_value_action))
        enterPasscode(wallet)
        // the page opens on the online top-up, the stored-value cards loaded
        fun cards() = (wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as? StoredValueFragment)?.paymentViewModel?.state?.value
        val page = stepUntil(wallet) { shows(it, "Cathay Bank") && cards()?.cards != null && cards()?.currentCardIndex != null }!!

        backend.stop()
        tapOn(page, wallet.getString(StringResources.stored_value_instore))
        stepWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.error") == null }
        val error = wallet.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2
        assertEquals(wallet.getString(StringResources.error_dialog_system_description), error.descriptionText)
    }

    /**
     * The manage page's credit-card entry opens the card manager, whose rows (StoredValueContentLambda) show the
     * saved card; its instalment entry opens the open-instalment page, whose return button, outlined in the wallet's
     * colour, reads on the page, as does the "no" of the leave question it asks.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCreditCardEntryOpensTheCardManagerWithTheSavedCard() {
        val wallet = openWallet()
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "Cathay Bank") }
        // the entry is the page's last row: the list is scrolled to it first
        val root = compose.getChildAt(0) as androidx.compose.ui.node.RootForTest
        root.semanticsOwner.getAllSemanticsNodes(true).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        StandInHosts.idleWhile(20_000) { root.measureAndLayoutForTest(); !shows(compose, wallet.getString(StringResources.manage_credit_card_entry)) }
        tapEntry(compose, wallet.getString(StringResources.manage_credit_card_entry))
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is CreditCardManageFragment }
        val cards = wallet.findViewById<ComposeView>(ViewIds.credit_card_manage_compose)
        StandInHosts.idleWhile(20_000) { (cards.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(cards, "Cathay Bank") }
        assertTrue(shows(cards, wallet.getString(StringResources.default_credit_card)))

        tapEntry(cards, wallet.getString(StringResources.credit_card_installment_entry))
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is OpenInstalmentFragment }
        val back = wallet.findViewById<android.widget.TextView>(ViewIds.open_instalment_negative_btn)
        assertReadsOnItsBackground(back)
        back.performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("open.instalment")?.view == null }
        assertReadsOnItsBackground(wallet.supportFragmentManager.findFragmentByTag("open.instalment")!!.requireView().findViewById(ViewIds.dialog_negative_btn))
    }

    /**
     * The stored-value page once [done] holds for it. The amount's blinking cursor keeps the page from ever idling (each
     * frame asks for the next), so the main looper's tasks run a bounded number of times.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    private fun stepUntil(wallet: WalletActivity, done: (ComposeView) -> Boolean): ComposeView? {
        var page: ComposeView? = null
        stepWhile {
            val compose = wallet.findViewById<ComposeView>(ViewIds.stored_value_compose)
            val root = compose?.getChildAt(0) as? androidx.compose.ui.node.RootForTest
            root?.measureAndLayoutForTest()
            page = compose?.takeIf { root != null && done(it) }
            page == null
        }
        return page
    }

    /** Runs the main looper's tasks a bounded number of times while [waiting] holds (see [stepUntil]). */
    private fun stepWhile(waiting: () -> Boolean) {
        repeat(1000) {
            if (!waiting()) return
            repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(10)
        }
    }

    /** Taps the entry showing [text] on the stored-value page (its taps wait on no idle main looper). */
    private fun tapOn(page: ComposeView, text: String) = (page.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
        .getAllSemanticsNodes(true).first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
