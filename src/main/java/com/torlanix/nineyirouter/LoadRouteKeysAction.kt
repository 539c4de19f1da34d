/*
 * Adds every given key to the router service chain's key list when invoked.
 */
package com.torlanix.nineyirouter

object LoadRouteKeysAction : Function1<List<String>, Unit> {
    override fun invoke(keyList: List<String>) {
        NyRouterEngine.routerService.chain.updateKeys { list -> list.addAll(keyList) }
    }
}
