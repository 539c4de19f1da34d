package app.settings

internal object EntityAProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns primary() from a fresh getUserSettings() call each time.
        return AppConfig.getUserSettings().primary()
    }
}
