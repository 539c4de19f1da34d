package app.config2

/**
 * The app's own settings as the settings file lists them (DeviceConfig's "settings"): the member
 * settings (ObserverDispatcher reads them when it opens the wallet's stored value).
 */
class SettingsConfig {
    private val memberConfig: MemberConfig? = null

    fun memberConfig(): MemberConfig = memberConfig ?: MemberConfig()

    /**
     * The member settings (SettingsConfig's "memberConfig"): [referrerCode] is whether the wallet
     * opened for a referrer's stored value shows its welcome step (the launch's third argument).
     */
    class MemberConfig {
        private val referrerCode: Boolean = false

        fun referrerCode(): Boolean = referrerCode
    }
}
