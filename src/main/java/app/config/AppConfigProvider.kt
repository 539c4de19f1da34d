package app.config

/**
 * Holds the member module's component ([LoginComponent]) for the process: the member module's
 * bind installs it, later readers cast it to the type they need.
 */
object AppConfigProvider {
    @JvmStatic
    var component: Any? = null
}
