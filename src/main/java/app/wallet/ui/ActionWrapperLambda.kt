/*
 * Turns any no-argument callback into a class whose invoke simply forwards to it.
 */
package app.wallet.ui

internal class ActionWrapperLambda constructor(val action: () -> Unit) : () -> Unit {
	override fun invoke() {
		action()
	}
}
