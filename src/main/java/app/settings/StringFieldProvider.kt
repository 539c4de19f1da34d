package app.settings

internal object StringFieldProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Reads the stringField property directly, with no check or default.
        return AppConfig.remoteConfig.stringField
    }
}
