/*
 * Invoked as a function, it maps actionName to a WalletPage and launches that page through the
 * host's launcher. An unknown name launches nothing. ConfirmToPay gets a WalletUrlInfo that also
 * carries the raw actionName. Every other page gets a WalletInfo with the payload, the page and
 * the animation and back flags.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.LocalePreferences
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletUrlInfo

/**
 * 使用者 Action 一進來就連去的通道
 */
class WalletLaunchAction(
    private val host: LocalePreferences,
    private val actionName: String,
    private val payload: String,
    private val withAnimation: Boolean,
    private val allowBack: Boolean
) : () -> Unit {

    override fun invoke() {
        val page = WalletPage.toWallPage(actionName) ?: return
        when (page) {
            WalletPage.ConfirmToPay -> {
                host.launcher.launch(
                    WalletUrlInfo(
                        payload,
                        page,
                        withAnimation,
                        allowBack,
                        actionName
                    )
                )
            }

            else -> {
                host.launcher.launch(
                    WalletInfo(
                        payload,
                        page,
                        withAnimation,
                        allowBack
                    )
                )
            }
        }
    }
}
