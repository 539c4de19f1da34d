package com.garravio.sdk.wallet

import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.ViewIds
import backend.ShopBackend
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 51 (wallet security): a member whose wallet still needs its phone check opens the wallet with the welcome page;
 * the page's next button asks for the SMS verification, whose send button sends the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletWelcomePageTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // The stand-in's data, with the demo member's wallet waiting for its phone check.
        val data = Files.createTempDirectory("wallet-welcome")
        Paths.get("stubs/backend/data").toFile().copyRecursively(data.toFile(), overwrite = true)
        val members = data.resolve("members.json").toFile()
        members.writeText(members.readText().replace("\"status\": \"Active\", \"methods\"", "\"status\": \"VerificationRequired\", \"methods\""))
        backend = openWalletApp(data)
    }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun theWelcomePagesNextButtonLeadsToTheSmsCheck() {
        val wallet = openWallet(walletLaunch(shouldWelcome = true))
        val welcome = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)
        assertTrue(welcome is WelcomeFragment)

        welcome!!.requireView().findViewById<TextView>(ViewIds.next_step).performClick()
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("wallet.verify") == null }
        val verify = wallet.supportFragmentManager.findFragmentByTag("wallet.verify") as SmsVerifyDialogFragment

        // Its send button has the code sent by SMS and opens the page the code is entered on.
        verify.requireView().findViewById<TextView>(ViewIds.dialog_positive_btn).performClick()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is WalletFragment }
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is WalletFragment)
        assertNotNull(backend.sentCode("wallet", "5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001"))
    }
}
