package com.garravio.sdk.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.NavigationMode
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.navigateToFragment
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
import java.time.Duration

/**
 * Job 50 (the wallet): the main screen's wallet tab fetches the member's multipass token and opens WalletActivity on
 * the manage page; the wallet signs in with the token and shows its manage page for the member's wallet user, whose
 * stored-value card, once picked, leads the stored-value entry to its passcode step, and whose saved credit card
 * shows in the row under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // The stand-in's data, with a credit card saved in the demo member's wallet besides the stored-value card, and
        // the wallet's transaction passcode set.
        val data = standInDataWith("members.json", "\"value\": \"V0001001\"}]}]",
            "\"value\": \"V0001001\"}]}, {\"uuid\": \"cc-1001\", \"payType\": \"CreditCard\", \"payTypeData\": " +
                "{\"bank\": \"Cathay Bank\", \"brand\": \"Visa\", \"cardNumber\": \"4242\"}, \"isDefault\": false, \"isExpired\": false}]")
        data.resolve("members.json").toFile().let { it.writeText(it.readText().replace("\"status\": \"Active\",", "\"status\": \"Active\", \"passcode\": \"$PASSCODE\",")) }
        backend = openWalletApp(data)
    }

    @After
    fun stop() = closeWalletApp(backend)

    /**
     * From the main screen: the bar's wallet tab opens the wallet on the manage page, whose stored-value card shows its
     * balance; its pay code entry, past the passcode, shows the member's pay code with its countdown.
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
        assertTrue(shows(compose, "NT$500.00"))

        tapEntry(compose, wallet.getString(StringResources.pay_offline_entry_title))
        enterPasscode(wallet)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PayOfflineFragment }
        val payCode = (wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as PayOfflineFragment).grantViewModel
        StandInHosts.idleWhile(20_000) { payCode.stateData.value?.payCode.isNullOrEmpty() }
        assertTrue(payCode.stateData.value!!.payCode!!.matches(Regex("\\d{18}")))
        // the countdown shows once the code's first seconds have passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(payCode.stateData.value!!.countdown!!.toInt() in 50..55)
    }

    /** The manage page's stored-value card, past the passcode, opens its top-up, which offers the member's saved card and the shop's amounts. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun aStoredValueCardsTopUpOffersTheSavedCard() {
        val wallet = openWallet()
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "SV0001001") }
        // the saved credit card's row (LazyItemsContent2): its bank, brand and masked number
        assertTrue(shows(compose, "Cathay Bank") && shows(compose, "Visa **** 4242"))
        tapEntry(compose, "SV0001001")
        tapEntry(compose, wallet.getString(StringResources.stored_value_action))
        enterPasscode(wallet)
        val page = stepUntil(wallet) { shows(it, "Cathay Bank") }
        assertTrue(page != null && shows(page, "NT$500.00") && shows(page, "NT$3,000.00"))
    }

    /** Job 50: the manage page's credit-card entry opens the card manager, whose rows (StoredValueContentLambda) show the saved card. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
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
    }

    /**
     * Job 50: on the stored-value page (opened as the passcode step opens it, with its grant), an amount below the shop's
     * least top-up keyed on the keypad is refused with the page's range warning.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun aTopUpBelowTheShopsLeastIsRefusedWithTheRangeWarning() {
        val wallet = openWallet()
        wallet.navigateToFragment(StoredValueFragment(), bundleOf("stored.value.grant" to "grant"), NavigationMode.AddStack)
        // the page's texts, each with the shop's limits in its placeholders
        fun limits(id: Int) = Regex(wallet.getString(id).split(Regex("%\\d\\\$s")).joinToString(".+") { Regex.escape(it) })
        fun showsLimits(compose: ComposeView, text: Regex) = (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
            .getAllSemanticsNodes(true).any { node -> node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { text.matches(it.text) } }
        val warning = limits(StringResources.stored_value_online_full_warning)
        // the page opens on the online top-up (the member has a card): its limits told, its keypad up
        val page = stepUntil(wallet) { showsLimits(it, limits(StringResources.stored_value_online_desc)) && shows(it, "5") }!!
        assertTrue(!showsLimits(page, warning))
        (page.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> t.text == "5" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(stepUntil(wallet) { showsLimits(it, warning) } != null)
    }

    /** Types the wallet's passcode on the passcode step's keypad. */
    private fun enterPasscode(wallet: WalletActivity) {
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PasscodeEnterFragment }
        val keypad = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireView().findViewById<ComposeView>(ViewIds.passcode_compose)
        StandInHosts.idleWhile { !shows(keypad, "1") }
        PASSCODE.forEach { tapEntry(keypad, it.toString()) }
    }

    /**
     * The stored-value page once [done] holds for it. The amount's blinking cursor keeps the page from ever idling (each
     * frame asks for the next), so the main looper's tasks run a bounded number of times.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    private fun stepUntil(wallet: WalletActivity, done: (ComposeView) -> Boolean): ComposeView? {
        repeat(1000) {
            repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
            val compose = wallet.findViewById<ComposeView>(ViewIds.stored_value_compose)
            val root = compose?.getChildAt(0) as? androidx.compose.ui.node.RootForTest
            root?.measureAndLayoutForTest()
            if (root != null && done(compose)) return compose
            Thread.sleep(10)
        }
        return null
    }

    private companion object {
        const val PASSCODE = "147258"
    }
}
