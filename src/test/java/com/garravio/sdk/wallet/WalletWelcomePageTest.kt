package com.garravio.sdk.wallet

import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 51 (wallet security): a member whose wallet still needs its phone check opens the wallet with the welcome page;
 * the page's next button asks for the SMS verification, whose send button sends the code; the code entered, the
 * passcode typed on the passcode page's keypad is checked and asked for again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletWelcomePageTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // The stand-in's data, with the demo member's wallet waiting for its phone check.
        backend = openWalletApp(standInDataWith("members.json",
            "\"status\": \"Active\", \"methods\"", "\"status\": \"VerificationRequired\", \"methods\""))
    }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun theWelcomePagesNextButtonLeadsToTheSmsCheckAndThePasscode() {
        val wallet = openWallet(walletLaunch(shouldWelcome = true))
        val welcome = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)
        assertTrue(welcome is WelcomeFragment)

        welcome!!.requireView().findViewById<TextView>(ViewIds.next_step).performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.verify") == null }
        val verify = wallet.supportFragmentManager.findFragmentByTag("wallet.verify") as SmsVerifyDialogFragment

        // Its send button has the code sent by SMS and opens the page the code is entered on.
        verify.requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is WalletFragment }
        val codePage = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as WalletFragment
        val form = codePage.requireView().findViewById<ComposeView>(ViewIds.verify_compose)
        enterText(form, backend.sentCode("wallet", "5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001")!!)
        tapEntry(form, codePage.getString(StringResources.next_step))

        // The passcode page: the passcode typed on its keypad is checked by the wallet, and the page asks for it again.
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PasscodeSettingFragment }
        val passcodePage = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as PasscodeSettingFragment
        val keypad = passcodePage.requireView().findViewById<ComposeView>(ViewIds.passcode_compose)
        val again = passcodePage.getString(StringResources.reenter_passcode_title)
        "258025".forEach { tapEntry(keypad, it.toString()) }
        StandInHosts.idleWhile(20_000) { !shows(keypad, again) }
        assertTrue(shows(keypad, again))
    }

    /** Job 51: a wrong SMS code entered on the code page is refused by the wallet, and the page says so under the field. */
    @Test
    fun aWrongSmsCodeIsRefusedUnderTheField() {
        val wallet = openWallet(walletLaunch(shouldWelcome = true))
        wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireView().findViewById<TextView>(ViewIds.next_step).performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.verify") == null }
        (wallet.supportFragmentManager.findFragmentByTag("wallet.verify") as SmsVerifyDialogFragment)
            .requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is WalletFragment }
        val codePage = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as WalletFragment
        val form = codePage.requireView().findViewById<ComposeView>(ViewIds.verify_compose)
        val sent = backend.sentCode("wallet", "5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001")!!
        enterText(form, if (sent == "000000") "111111" else "000000")
        tapEntry(form, codePage.getString(StringResources.next_step))

        val refused = codePage.getString(StringResources.verify_code_incorrect)
        StandInHosts.idleWhile(20_000) { !shows(form, refused) }
        assertTrue(shows(form, refused))
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) === codePage)
    }
}
