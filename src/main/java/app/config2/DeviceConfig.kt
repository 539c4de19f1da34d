package app.config2

/**
 * A section of the app's settings (raw/info), parsed by Gson. AppConfig hands it out as is; its
 * fields are added as the files reading it come into the build.
 */
class DeviceConfig {
    private val features: FeatureConfig? = null

    /** The app's feature switches (the settings' "features"); a settings file without them has every one off. */
    fun features(): FeatureConfig = features ?: FeatureConfig()

    private val manifest: ManifestConfig? = null

    /** What the app's manifest declares (the settings' "manifest"); without it, no permissions. */
    fun getManifestConfig(): ManifestConfig = manifest ?: ManifestConfig()

    private val settings: SettingsConfig? = null

    /** The app's own settings (the settings' "settings"); without them, each is off. */
    fun settings(): SettingsConfig = settings ?: SettingsConfig()
}
