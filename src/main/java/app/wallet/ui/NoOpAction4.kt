/*
 * A lazily created, shared no-argument action that does nothing.
 */
package app.wallet.ui

class NoOpAction4 private constructor() : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val INSTANCE: NoOpAction4 by lazy { NoOpAction4() }
    }
}
