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

/**
 * Job 50 (the wallet): the app's wallet launcher fetches the member's multipass token and opens WalletActivity on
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
        // The stand-in's data, with a credit card saved in the demo member's wallet besides the stored-value card.
        backend = openWalletApp(standInDataWith("members.json", "\"value\": \"V0001001\"}]}]",
            "\"value\": \"V0001001\"}]}, {\"uuid\": \"cc-1001\", \"payType\": \"CreditCard\", \"payTypeData\": " +
                "{\"bank\": \"Cathay Bank\", \"brand\": \"Visa\", \"cardNumber\": \"4242\"}, \"isDefault\": false, \"isExpired\": false}]"))
    }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun theWalletOpensOnTheManagePage() {
        val intent = walletLaunch()
        assertEquals(WalletActivity::class.java.name, intent!!.component?.className)

        val wallet = openWallet(intent)
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is ManageFragment)
        assertEquals("5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001", wallet.viewModel.getCard().uuid)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun aStoredValueCardPickedOnTheManagePageOpensItsPasscodeStep() {
        val wallet = openWallet()
        val compose = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile(20_000) { (compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(compose, "SV0001001") }
        // the saved credit card's row (LazyItemsContent2): its bank, brand and masked number
        assertTrue(shows(compose, "Cathay Bank") && shows(compose, "Visa **** 4242"))
        // the page's tools (ScreenContentLambda): the pay code's among them
        assertTrue(shows(compose, wallet.getString(StringResources.pay_offline_entry_title)))
        tapEntry(compose, "SV0001001")
        tapEntry(compose, wallet.getString(StringResources.stored_value_action))
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PasscodeEnterFragment }
        assertEquals("StoredValue", wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireArguments().getString("passcode.destination"))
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
     * least top-up keyed on the keypad is refused with the page's range warning. The amount's blinking cursor keeps the
     * page from ever idling (each frame asks for the next), so the test runs the main looper's tasks a bounded number of times.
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
        fun stepUntil(done: (ComposeView) -> Boolean): ComposeView? {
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
        // the page opens on the online top-up (the member has a card): its limits told, its keypad up
        val page = stepUntil { showsLimits(it, limits(StringResources.stored_value_online_desc)) && shows(it, "5") }!!
        assertTrue(!showsLimits(page, warning))
        (page.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> t.text == "5" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(stepUntil { showsLimits(it, warning) } != null)
    }
}
