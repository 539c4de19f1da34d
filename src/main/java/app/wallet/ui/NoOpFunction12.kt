/*
 * Ignores any StoredCardCode2 it receives; INSTANCE is a shared instance.
 */
package app.wallet.ui

class NoOpFunction12 : (StoredCardCode2) -> Unit {
    override fun invoke(code: StoredCardCode2) {
        // no-op
    }

    companion object {
        val INSTANCE = NoOpFunction12()
    }
}
