/*
 * A callback singleton whose invoke does nothing at all.
 */
package app.wallet.ui

object NoOpAction2: Function0<Unit> {
    override fun invoke() {
    }
}
