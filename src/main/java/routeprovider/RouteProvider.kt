package routeprovider

import kotlin.reflect.KClass

/**
 * A screen's route-table declaration in the getter form the content and category routes write
 * (the property form is routeproviders.RouteProvider); RouteDestination.bindEntry takes both.
 */
interface RouteProvider {
    fun getKey(): String
    fun getArgsKClass(): KClass<*>
    fun getInterceptorClassNames(): List<String>
}
