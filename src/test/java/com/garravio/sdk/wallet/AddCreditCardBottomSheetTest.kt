package com.garravio.sdk.wallet

import app.api.StandInHosts
import app.api.StandInTest
import app.wallet.ui.ViewIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import socialsignin.showDialogSafely

/**
 * Adding a card: with the shop offering another card provider, the add-card sheet lists it; tapped, the
 * wallet asks for that provider's card page and opens it (the sheet's success path, AddCreditCardResultHandler).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddCreditCardBottomSheetTest : StandInTest() {
    /**
     * Set in startApp before every test and handed to closeWalletApp after it.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // The stand-in's data, with the shop's extra card provider.
        backend = openWalletApp(standInDataWith("shop.json", "\"extraCardBindProviders\": []",
            "\"extraCardBindProviders\": [{\"buttonDisplayedName\": \"Bank Link\", \"provider\": \"BankLink\", \"payType\": \"CreditCard\"}]"))
    }

    @After
    fun stop() = closeWalletApp(backend)

    @Test
    fun aProvidersEntryOpensItsCardPage() {
        val wallet = openWallet()
        StandInHosts.idleWhile(20_000) { wallet.viewModel.cardState.value == null }
        AddCreditCardBottomSheetFragment().showDialogSafely(wallet.supportFragmentManager, "add.credit.card")
        // The sheet's view is null until the fragment transaction runs, so requireView would throw
        // if this wait were skipped.
        StandInHosts.idleWhile { wallet.supportFragmentManager.findFragmentByTag("add.credit.card")?.view == null }
        val sheet = wallet.supportFragmentManager.findFragmentByTag("add.credit.card")!!

        tapEntry(sheet.requireView().findViewById(ViewIds.bottom_sheet_compose), "Bank Link")
        StandInHosts.idleWhile(20_000) { wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment) !is AddCreditCardFragment }
        val page = wallet.supportFragmentManager.findFragmentById(ViewIds.content_fragment)!!
        assertTrue(page.requireArguments().getString("param3")!!.contains("/api/wallet/card-entry/"))
        assertNull(wallet.supportFragmentManager.findFragmentByTag("add.credit.card"))
    }
}
