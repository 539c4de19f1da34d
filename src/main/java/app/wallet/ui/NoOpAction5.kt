/*
 * Action that does nothing; INSTANCE is a shared reusable instance.
 */
package app.wallet.ui

class NoOpAction5 : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val INSTANCE = NoOpAction5()
    }
}
