package com.garravio.sdk.wallet

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.WalletEvent
import app.wallet.WalletSdkController
import app.wallet.ui.ViewIds
import app.walletcore.ServerType
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job 50 (the wallet): the app's wallet launcher fetches the member's multipass token and opens WalletActivity on
 * the manage page; the wallet signs in with the token and shows its manage page for the member's wallet user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        // The wallet server is the stand-in (ServerType.domain reads this host for either server type).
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
    fun theWalletOpensOnTheManagePage() {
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
        assertEquals(WalletActivity::class.java.name, intent!!.component?.className)

        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) == null }
        assertTrue(wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is ManageFragment)
        assertEquals("5f0c2a4e-1001-4b1e-9d0a-6c2f0e1d1001", wallet.viewModel.getCard().uuid)
    }
}
