/*
 * Each invoke call builds a new ErrorEmitter from AppConfig.context.
 */
package app.settings

internal object OStoreFactory : Function0<Any> {
    override fun invoke(): Any {
        return ErrorEmitter(AppConfig.context)
    }
}
