package app.callbacks2

/**
 * The login screen's toolbar as its pages drive it: the back or close icon (or none), the custom
 * action bar, and the login logo.
 */
interface EventRecorder {
    fun showBackIcon()

    fun showCloseIcon()

    fun clearNavigationIcon()

    fun enableCustomActionBar()

    fun restoreLogo()

    fun clearToolbarLogo()
}
