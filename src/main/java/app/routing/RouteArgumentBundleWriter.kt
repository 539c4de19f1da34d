/*
 * Applied to a navigation's InfoBuilder, it writes one argument into the default bundle before the
 * route runs.
 */
package app.routing

import com.torlanix.nineyirouter.routeargs.RouteArgType
import com.torlanix.nineyirouter.routeargs.RouteArgument

/** Writes an argument's default value (or its empty value, for a nullable one) into the bundle. */
internal class RouteArgumentBundleWriter(private val argument: RouteArgument) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        val type = RouteArgType.forArg(argument.typeName, argument.packageName)
        val text = argument.defaultValue
        // A missing default or the text "@null" gives no value. For example, a nullable argument
        // whose default is "@null" goes to putDefault, while a non-nullable one with no default
        // throws.
        val value = if (argument.hasDefault && text != null && text != "@null") type.parse(text) else null
        if (value != null) {
            type.put(info.bundle, argument.argName, value)
        } else if (argument.nullable) {
            type.putDefault(info.bundle, argument.argName)
        } else {
            // The exception propagates out of invoke, so the rest of that InfoBuilder setup does
            // not run.
            throw IllegalArgumentException("${argument.argName} is required")
        }
    }
}
