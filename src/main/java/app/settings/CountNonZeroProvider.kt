package app.settings

internal object CountNonZeroProvider : () -> Any? {
    override fun invoke(): Any? {
        // Any count other than zero, including a negative one, gives true.
        return AppConfig.getRemoteSettings().count() != 0
    }
}
