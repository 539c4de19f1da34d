/*
 * A shared callback that does nothing when invoked, for places that require an action.
 */
package app.wallet.ui

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
