package com.garravio.sdk.wallet

import app.api.StandInTest
import app.wallet.ui.ViewIds
import backend.ShopBackend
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
 * Job 50 (the wallet): the app's wallet launcher fetches the member's multipass token and opens WalletActivity on
 * the manage page; the wallet signs in with the token and shows its manage page for the member's wallet user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = openWalletApp() }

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
}
