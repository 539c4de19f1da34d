package com.garravio.sdk.wallet

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.WalletEvent
import app.wallet.WalletSdkController
import app.wallet.ui.ViewIds
import app.walletcore.ServerType
import backend.ShopBackend
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        backend = StandInHosts.startBackend(data)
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
    fun theWelcomePagesNextButtonLeadsToTheSmsCheck() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = WalletSdkController(host.get())
        host.start().resume()
        launcher.bind(host.get())
        launcher.launch(WalletEvent.Back, true, true)
        var intent: Intent? = null
        StandInHosts.idleWhile(20_000) {
            intent = shadowOf(host.get()).nextStartedActivityForResult?.intent
            intent == null
        }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) == null }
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
