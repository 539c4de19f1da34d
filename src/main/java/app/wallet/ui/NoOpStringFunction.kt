/*
 * Accepts a string and discards it; INSTANCE is a shared instance.
 */
package app.wallet.ui

class NoOpStringFunction : (String) -> Unit {
    override fun invoke(result: String) {
        // no-op
    }

    companion object {
        val INSTANCE = NoOpStringFunction()
    }
}
