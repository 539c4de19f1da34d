package app.login.callbacks

import app.login3.LoginResourceIds
import app.navigation.FragmentBuilder

/**
 * Places the fragment in the login content frame.
 */
val LoginContentFrameConfigurator: FragmentBuilder.() -> Unit = {
    containerId = LoginResourceIds.id_login_conetnt_frame
}
