package app.settings

/**
 * Whether the shop uses the service-provider pages (the sidebar header built from the custom UI
 * settings); read from the app's settings (raw/info, entry "enableServiceProvider").
 */
object ServiceProviderSettings {
    val enableServiceProvider: Lazy<Boolean> = lazy { InfoSettings.flag("enableServiceProvider") }
}
