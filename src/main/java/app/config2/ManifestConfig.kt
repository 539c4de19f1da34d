package app.config2

/**
 * The app manifest's settings as the app's settings file lists them (DeviceConfig's "manifest"):
 * the permissions it declares (ActionCallback installs a downloaded APK itself only with
 * REQUEST_INSTALL_PACKAGES).
 */
class ManifestConfig {
    private val permissions: List<String>? = null

    fun getPermissions(): List<String> = permissions.orEmpty()
}
