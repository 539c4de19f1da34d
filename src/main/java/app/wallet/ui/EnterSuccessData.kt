/*
 * Holds an optional grant together with a passcode string.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantData

data class EnterSuccessData(
    val grant: GrantData?,
    val passcode: String,
)
