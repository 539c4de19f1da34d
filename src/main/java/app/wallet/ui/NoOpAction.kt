/*
 * A Function0 that does nothing, for callers that require an action.
 */
package app.wallet.ui

class NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
