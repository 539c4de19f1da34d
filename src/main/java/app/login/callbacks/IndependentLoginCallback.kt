package app.login.callbacks

import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment

/**
 * This lets the fragment's login callback be passed where a no-argument function is expected.
 */
class IndependentLoginCallback(private val fragment: IndependentThirdPartyLoginWebFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleLoginCallback()
    }
}
