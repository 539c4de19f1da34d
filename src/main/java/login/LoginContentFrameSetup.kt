/*
 * Sets the fragment builder's container id to the login content frame resource.
 */
package login

import fragmentroute.FragmentBuilder
import app.login3.LoginResourceIds

internal object LoginContentFrameSetup : (FragmentBuilder) -> Unit {
    override fun invoke(p1: FragmentBuilder) {
        p1.containerId = LoginResourceIds.id_login_conetnt_frame
    }
}
