/*
 * Holds the user status and theme that seed the wallet, both nullable.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.UserStatus

data class WalletInitialData(
    val userStatus: UserStatus? = null,
    val theme: ThemeData? = null,
)
