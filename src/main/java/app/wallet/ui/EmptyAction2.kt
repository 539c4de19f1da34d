/*
 * Shared no-op callback for places that need a () -> Unit.
 */
package app.wallet.ui

class EmptyAction2 private constructor() : () -> Unit {
    companion object {
        val instance: EmptyAction2 = EmptyAction2()
    }

    override fun invoke() {
    }
}
