/*
 * When run on a RouteTable, it registers WalletWelcomeActivityRouteSpec under
 * WalletWelcomeActivity's Java class name.
 */
package app.router

import com.torlanix.wallet.WalletWelcomeActivity
import routetable.RouteTable

val WalletWelcomeActivityRoute: RouteTable.() -> Unit = {
    register(WalletWelcomeActivity::class.java.name, WalletWelcomeActivityRouteSpec)
}
