/*
 * Composable that shows PasscodeEnterScreen, passing state first and navigator second.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable

import app.wallet.ui.PasscodeEnterScreen

@Composable
fun PasscodeEnterContent(navigator: PasscodeEnterErrorData, state: Int) {
    PasscodeEnterScreen(state, navigator)
}
