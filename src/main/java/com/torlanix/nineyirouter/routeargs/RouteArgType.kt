/*
 * Turns an argument's declared type into one object that reads text defaults and writes values
 * into a Bundle. fromTypeName works from route-table type names, and forClass works from classes,
 * which RouteArgsWriter uses. Both return shared instances for the five built-in types and build a
 * new ClassType for any other type. Primitives write zero or false for a null value. String and
 * class types take "@null" as null.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The type of a route argument: how a default value written as text is parsed and how a value is
 * put into the destination's bundle. Built-in names: integer/int, long, float, boolean, string;
 * any other name is a Parcelable, Serializable or enum class (a leading "." is relative to the
 * route table's package).
 */
abstract class RouteArgType(val typeName: String) {

    /** False for types whose absence already reads as a value (primitives default to zero). */
    open val required: Boolean get() = true

    /**
     * Throws on text the type can't read: for example "abc" as integer (toInt) or "yes" as
     * boolean, since toBooleanStrict accepts only "true" or "false".
     */
    abstract fun parse(value: String): Any?

    abstract fun put(bundle: Bundle, name: String, value: Any?)

    /** Puts the type's empty value: null for object types. */
    open fun putDefault(bundle: Bundle, name: String) = put(bundle, name, null)

    private class Primitive(
        typeName: String,
        private val parser: (String) -> Any?,
        private val writer: (Bundle, String, Any?) -> Unit,
    ) : RouteArgType(typeName) {
        // A null value is written as 0, 0L, 0f or false, so a missing primitive still reads as a
        // value.
        override val required: Boolean get() = false
        override fun parse(value: String): Any? = parser(value)
        override fun put(bundle: Bundle, name: String, value: Any?) = writer(bundle, name, value)
    }

    private class StringType : RouteArgType("string") {
        override fun parse(value: String): Any? = if (value == "@null") null else value
        override fun put(bundle: Bundle, name: String, value: Any?) = bundle.putString(name, value as String?)
    }

    private class ClassType(val type: Class<*>) : RouteArgType(type.name) {
        override fun parse(value: String): Any? {
            if (value == "@null") return null
            if (type.isEnum) {
                // Matches the enum constant by its exact name; a name that matches no constant
                // throws IllegalArgumentException.
                return type.enumConstants?.firstOrNull { (it as Enum<*>).name == value }
                    ?: throw IllegalArgumentException("$value is not a ${type.name}")
            }
            // A non-enum class accepts no default except "@null".
            throw UnsupportedOperationException("${type.name} can't have a default value other than @null")
        }

        override fun put(bundle: Bundle, name: String, value: Any?) {
            when {
                // Parcelable is checked first, so a class that is both Parcelable and Serializable
                // goes in through putParcelable.
                Parcelable::class.java.isAssignableFrom(type) -> bundle.putParcelable(name, value as Parcelable?)
                Serializable::class.java.isAssignableFrom(type) -> bundle.putSerializable(name, value as Serializable?)
                else -> throw UnsupportedOperationException("${type.name} is neither Parcelable nor Serializable")
            }
        }
    }

    companion object {
        private val integer: RouteArgType = Primitive("integer", { it.toInt() }, { b, n, v -> b.putInt(n, (v as Int?) ?: 0) })
        /**
         * Drops one trailing "L", so "42L" and "42" both give 42L.
         */
        private val long: RouteArgType = Primitive("long", { it.removeSuffix("L").toLong() }, { b, n, v -> b.putLong(n, (v as Long?) ?: 0L) })
        private val float: RouteArgType = Primitive("float", { it.toFloat() }, { b, n, v -> b.putFloat(n, (v as Float?) ?: 0f) })
        private val boolean: RouteArgType = Primitive("boolean", { it.toBooleanStrict() }, { b, n, v -> b.putBoolean(n, (v as Boolean?) ?: false) })
        private val string: RouteArgType = StringType()

        @JvmStatic
        fun fromTypeName(typeName: String, packageName: String): RouteArgType = when (typeName) {
            "integer", "int" -> integer
            "long" -> long
            "float" -> float
            "boolean" -> boolean
            "string" -> string
            else -> {
                // With package "com.example", ".Foo" becomes "com.example.Foo"; Class.forName
                // throws if no class has that name.
                val className = if (typeName.startsWith(".")) packageName + typeName else typeName
                ClassType(Class.forName(className))
            }
        }

        /**
         * Gives the same result as fromTypeName for the same arguments.
         */
        @JvmStatic
        fun forArg(typeName: String, packageName: String): RouteArgType = fromTypeName(typeName, packageName)

        @JvmStatic
        fun forClass(type: Class<*>): RouteArgType = when (type) {
            // The primitive and boxed classes map to the same shared instance, so int and Integer
            // both write through putInt.
            Int::class.java, Int::class.javaObjectType -> integer
            Long::class.java, Long::class.javaObjectType -> long
            Float::class.java, Float::class.javaObjectType -> float
            Boolean::class.java, Boolean::class.javaObjectType -> boolean
            String::class.java -> string
            else -> ClassType(type)
        }
    }
}
