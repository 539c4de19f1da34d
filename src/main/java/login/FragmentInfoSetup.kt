/*
 * Passes LoginContentFrameSetup to the route builder's fragment configuration.
 */
package login

import app.routing.InfoBuilder

internal object FragmentInfoSetup : (InfoBuilder) -> Unit {
    override fun invoke(p1: InfoBuilder) {
        p1.fragment(LoginContentFrameSetup)
    }
}
