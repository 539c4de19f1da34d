/*
 * Each invoke call builds a new IdentityStore from AppConfig.context.
 */
package app.settings

internal object IStoreFactory : Function0<Any> {
    override fun invoke(): Any {
        return IdentityStore(AppConfig.context)
    }
}
