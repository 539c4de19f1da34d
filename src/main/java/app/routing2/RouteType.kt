/*
 * Four route target kinds, ACTIVITY through UNKNOWN, as plain enum constants that hold no data.
 */
package app.routing2

enum class RouteType {
    ACTIVITY, FRAGMENT, DESTINATION, UNKNOWN
}
