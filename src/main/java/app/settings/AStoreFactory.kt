/*
 * Each invoke call builds a new AppSettingPrefs from AppConfig.context.
 */
package app.settings

internal object AStoreFactory : Function0<Any> {
    override fun invoke(): Any {
        return AppSettingPrefs(AppConfig.context)
    }
}
