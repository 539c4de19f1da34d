/*
 * Wraps a lambda so that invoking this object runs it.
 */
package com.garravio.sdk.wallet

internal class CallbackWrapper(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
