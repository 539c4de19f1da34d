/*
 * Runs one action picked by kind: 0 calls MultiInstanceInvalidationClient.a, 1 calls
 * FetchedAppGateKeepersManager.a, and any other value closes the basket. Each branch casts target
 * to the type that branch expects.
 */
package androidx.room

import com.facebook.internal.FetchedAppGateKeepersManager
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

class d_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
            }
            1 -> {
                FetchedAppGateKeepersManager.a(target as FetchedAppGateKeepersManager.Callback)
            }
            else -> {
                (target as EvmeVioLayout).closeBasket()
            }
        }
    }
}
