package routeproviders

import kotlin.reflect.KClass

/**
 * What a screen declares for the route table: its route [key], the class of its arguments
 * (fragmentargs.FragmentArgsBase when it takes none) and the interceptors (class names) that guard it.
 */
interface RouteProvider {
    val key: String
    val argsClass: KClass<*>
    val interceptors: List<String>
}
