/*
 * Each invoke call builds a new GiftOptionRow from AppConfig.context.
 */
package app.settings

internal object RStoreFactory : () -> Any? {
    override fun invoke(): Any? {
        return GiftOptionRow(AppConfig.context)
    }
}
