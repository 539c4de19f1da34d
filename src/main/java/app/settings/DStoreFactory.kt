/*
 * Each invoke call builds a new StoreSettingPrefs from AppConfig.context.
 */
package app.settings

internal object DStoreFactory : () -> Any? {
    override fun invoke(): Any? {
        return StoreSettingPrefs(AppConfig.context)
    }
}
