/*
 * Each invoke call builds a new ProductCardViewHolder from AppConfig.context.
 */
package app.settings

internal object FStoreFactory : () -> Any? {
    override fun invoke(): Any? {
        return ProductCardViewHolder(AppConfig.context)
    }
}
