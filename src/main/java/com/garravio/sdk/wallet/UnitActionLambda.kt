/*
 * Adapts any no-argument lambda into a named class implementing the same function type.
 */
package com.garravio.sdk.wallet

/** `fun () -> Unit` */
class UnitActionLambda(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
