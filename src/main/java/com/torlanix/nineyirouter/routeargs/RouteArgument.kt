package com.torlanix.nineyirouter.routeargs

/**
 * One declared argument of a route: its type (by name), whether it may be null, and its default
 * value as written in the route table ("@null" for null).
 */
data class RouteArgument(
    val typeName: String,
    val packageName: String,
    val nullable: Boolean,
    val defaultValue: String?,
    val hasDefault: Boolean,
    val argName: String,
) {
    val name: String get() = argName
    val isNullable: Boolean get() = nullable
    val hasDefaultValue: Boolean get() = hasDefault

    /** A caller may leave the argument out when it has a default or may be null. */
    val isOptional: Boolean get() = hasDefault || nullable
}
