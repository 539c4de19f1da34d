package app.wallet.ui

import com.garravio.sdk.wallet.PurchaseChannel

// Default tab click handler that ignores the selected channel
internal class NoOpEnumCallback private constructor() : (PurchaseChannel) -> Unit {

    /**
     * Deliberately empty; the channel argument is ignored.
     */
    override fun invoke(p1: PurchaseChannel) {

    }

    companion object {

        /**
         * Single shared instance used as the default click handler.
         */
        val INSTANCE = NoOpEnumCallback()
    }
}
