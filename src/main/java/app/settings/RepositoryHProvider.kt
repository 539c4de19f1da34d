/*
 * Each call fetches AppConfig's navigation config anew and returns its cacheKey().
 */
package app.settings

internal object RepositoryHProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppConfig.getNavigationConfig().cacheKey()
    }
}
