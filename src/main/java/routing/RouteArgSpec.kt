/*
 * Holds one parameter's name, type, nullability and default before conversion.
 */
package routing

class RouteArgSpec(packageName: String) {
    var argName: String? = null
    var typeName: String? = null
    var nullable: Boolean = false
    var defaultValue: String? = null
}
