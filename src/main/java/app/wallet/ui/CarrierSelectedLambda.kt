/*
 * Zero-argument callback that always passes PayTypeSelection.ECarrier to its wrapped callback.
 */
package app.wallet.ui

class CarrierSelectedLambda(private val callback: (PayTypeSelection) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(PayTypeSelection.ECarrier)
    }
}
