package com.garravio.sdk.wallet

import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * Wallet security: a member whose wallet still needs its phone check opens the wallet with the welcome page;
 * the page's next button asks for the SMS verification (its title and buttons named), whose send button sends the
 * code; the code entered, the passcode typed on the passcode page's keypad is checked and asked for again, and once set
 * (biometrics declined) the activation's success page shows. An active wallet's passcode is changed from its settings;
 * a wallet signed in on another phone is signed in here by SMS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletWelcomePageTest : StandInTest() {
    private lateinit var backend: ShopBackend

    /** Starts the app on the stand-in's data in which the demo member's wallet reads [wallet] (its status and what follows). */
    private fun startApp(wallet: String = "\"status\": \"VerificationRequired\"") {
        backend = openWalletApp(standInDataWith("members.json", "\"status\": \"Active\", \"methods\"", "$wallet, \"methods\""))
    }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun theWelcomePagesNextButtonLeadsToTheSmsCheckAndThePasscode() {
        startApp()
        val wallet = openWallet(walletLaunch(shouldWelcome = true))
        val welcome = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)
        assertTrue(welcome is WelcomeFragment)

        welcome!!.requireView().findViewById<TextView>(ViewIds.next_step).performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.verify") == null }
        val verify = wallet.supportFragmentManager.findFragmentByTag("wallet.verify") as SmsVerifyDialogFragment
        // its title and buttons say what they do: sending the code, closing
        assertEquals(listOf(StringResources.verification_code, StringResources.next_step, StringResources.dialog_close).map { wallet.getString(it) },
            listOf(ViewIds.title, ViewIds.dialog_positive_btn, ViewIds.dialog_negative_btn).map { verify.requireView().findViewById<TextView>(it).text.toString() })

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

        // entered again, it is set: "no" to the biometrics question leads to the activation's success page
        "258025".forEach { tapEntry(keypad, it.toString()) }
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentByTag("wallet.back")?.view == null }
        (wallet.supportFragmentManager.findFragmentByTag("wallet.back") as ConfirmDialogFragment)
            .requireView().findViewById<TextView>(ViewIds.dialog_negative_btn).performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is ActivateSuccessFragment }
        val done = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as ActivateSuccessFragment
        assertTrue(done.requireView().findViewById<android.widget.ImageView>(ViewIds.check_icon).drawable != null)
    }

    /**
     * From the main screen's wallet tab (the shop's wallet welcome off), the wallet asks for the SMS check at once;
     * the dialog's close button leaves the wallet (back to the main screen). Opened again, a wrong SMS code entered on the
     * code page is refused by the wallet, and the page says so under the field.
     */
    @Test
    fun theSmsCheckClosesOrRefusesAWrongCodeUnderTheField() {
        startApp()
        val launch = walletFromMainScreen()
        val closed = Robolectric.buildActivity(WalletActivity::class.java, launch).setup().get()
        StandInHosts.idleWhile(20_000) { closed.supportFragmentManager.findFragmentByTag("wallet.verify")?.view == null }
        closed.supportFragmentManager.findFragmentByTag("wallet.verify")!!.requireView().findViewById<TextView>(ViewIds.dialog_negative_btn).performClick()
        assertTrue(closed.isFinishing)

        val wallet = Robolectric.buildActivity(WalletActivity::class.java, launch).setup().get()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentByTag("wallet.verify")?.view == null }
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

    /**
     * The wallet settings' passcode change opens the wallet again (on the member's multipass token) on the
     * passcode change: its back question and its success dialog have their buttons worded; past the current passcode,
     * a new one entered twice is set; the success dialog's OK leaves the change for the settings page, whose back leads
     * to the manage page, which loads again on the wallet's own sign-in (the change's sign-in is a session of its own).
     * The back question's cancel, outlined in the wallet's colour, reads on the dialog.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsPasscodeChangeSetsANewPasscode() {
        startApp("\"status\": \"Active\", \"passcode\": \"$PASSCODE\"")
        val wallet = openWallet(walletFromMainScreen())
        val manage = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        val settings = wallet.getString(StringResources.settings_entry_title)
        StandInHosts.idleWhile(20_000) { (manage.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(manage, settings) }
        tapEntry(manage, settings)
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is SettingsFragment2 }
        wallet.findViewById<TextView>(ViewIds.modify_passcode_entry).performClick()

        val change = openWallet(org.robolectric.Shadows.shadowOf(wallet).nextStartedActivityForResult.intent)
        enterPasscode(change)
        StandInHosts.idleWhile(20_000) { change.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is PasscodeModifyFragment }
        val keypad = change.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!.requireView().findViewById<ComposeView>(ViewIds.passcode_compose)
        StandInHosts.idleWhile { !shows(keypad, "1") }
        // the dialogs' buttons not labelled by the code say confirm and cancel
        val words = listOf(StringResources.dialog_confirm, StringResources.cancel).map { change.getString(it) }
        fun wordsOf(dialog: ConfirmDialogFragment) = listOf(ViewIds.dialog_positive_btn, ViewIds.dialog_negative_btn)
            .map { dialog.requireView().findViewById<TextView>(it).text.toString() }
        // the page's back asks first; its cancel stays on the page
        change.onBackPressedDispatcher.onBackPressed()
        StandInHosts.idleWhile { change.supportFragmentManager.findFragmentByTag("wallet.back")?.view == null }
        val question = change.supportFragmentManager.findFragmentByTag("wallet.back") as ConfirmDialogFragment
        assertEquals(change.getString(StringResources.back_interrupt_description), question.desc)
        assertEquals(words, wordsOf(question))
        assertReadsOnItsBackground(question.requireView().findViewById(ViewIds.dialog_negative_btn))
        question.requireView().findViewById<TextView>(ViewIds.dialog_negative_btn).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // the page's title asks for the new passcode, then for it again
        val first = listOf(app.resources.R.string.new_passcode_hint, app.resources.R.string.setting_change_passcode_title)
            .map { change.getString(it) }.single { shows(keypad, it) }
        "258025".forEach { tapEntry(keypad, it.toString()) }
        StandInHosts.idleWhile(20_000) { shows(keypad, first) }
        "258025".forEach { tapEntry(keypad, it.toString()) }
        StandInHosts.idleWhile(20_000) { change.supportFragmentManager.findFragmentByTag("wallet.confirm")?.view == null }
        val done = change.supportFragmentManager.findFragmentByTag("wallet.confirm") as ConfirmDialogFragment
        assertEquals(change.getString(StringResources.set_new_passcode_success), done.titleText)
        assertEquals(words, wordsOf(done))
        // its OK leaves the passcode change (no back question, no current-passcode page) for the settings page
        done.requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(change.isFinishing && change.supportFragmentManager.findFragmentByTag("wallet.back") == null)
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is SettingsFragment2)

        // back on the manage page, its cards load again without the system error dialog
        wallet.onBackPressedDispatcher.onBackPressed()
        StandInHosts.idleWhile { (wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as? ManageFragment)?.isResumed != true }
        StandInHosts.idleWhile(20_000) { wallet.findViewById<android.view.View>(ViewIds.manage_progressbar).visibility == android.view.View.VISIBLE }
        assertTrue(wallet.supportFragmentManager.findFragmentByTag("wallet.error") == null)
        val reloaded = wallet.findViewById<ComposeView>(ViewIds.manage_compose)
        StandInHosts.idleWhile { (reloaded.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest(); !shows(reloaded, "SV0001001") }
        assertTrue(shows(reloaded, "SV0001001"))
    }

    /**
     * The member's wallet was signed in on another phone: opened here from the main screen, the wallet warns of
     * it; the warning's button has an SMS code sent, which entered signs the wallet in on this device (its manage page).
     */
    @Test
    fun aWalletSignedInOnAnotherPhoneAsksForAnSmsCode() {
        startApp("\"status\": \"Active\", \"passcode\": \"$PASSCODE\", \"devices\": [\"another-phone\"]")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, walletFromMainScreen()).setup().get()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentByTag("wallet.duplicated.login")?.view == null }
        val warning = wallet.supportFragmentManager.findFragmentByTag("wallet.duplicated.login") as DuplicateLoginDialogFragment
        warning.requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()

        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is DuplicateVerifyFragment }
        val codePage = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) as DuplicateVerifyFragment
        val form = codePage.requireView().findViewById<ComposeView>(ViewIds.verify_compose)
        enterText(form, backend.sentCode("wallet", codePage.requireArguments().getString("login.intent.id")!!)!!)
        tapEntry(form, codePage.getString(StringResources.next_step))
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is ManageFragment }
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is ManageFragment)
    }
}
