package app.login.callbacks

import app.routing.InfoBuilder

/**
 * Configures the login fragment.
 */
val LoginFragmentInfoConfigurator: InfoBuilder.() -> Unit = {
    fragment(LoginContentFrameConfigurator)
}
