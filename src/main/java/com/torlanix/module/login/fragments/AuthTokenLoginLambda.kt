/*
 * Wraps an AuthTokenLoginFragment as a no-argument callback that starts its login.
 */
package com.torlanix.module.login.fragments

class AuthTokenLoginLambda(
        private val fragment: AuthTokenLoginFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startLogin()
    }
}
