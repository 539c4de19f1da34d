/*
 * Passes each non-null value, cast to String, to onUpdateToken and ignores null.
 */
package com.garravio.sdk.wallet

internal class TokenUpdateObserver(
    private val onUpdateToken: (String) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val token = value as String?
        if (token != null) {
            onUpdateToken(token)
        }
    }
}
