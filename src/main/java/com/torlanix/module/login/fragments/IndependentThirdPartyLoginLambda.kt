/*
 * Wraps an IndependentThirdPartyLoginWebFragment as a no-argument callback that starts its login.
 */
package com.torlanix.module.login.fragments

class IndependentThirdPartyLoginLambda(
        private val fragment: IndependentThirdPartyLoginWebFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startLogin()
    }
}
