package app.conversion

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

/** The raw JSON value of a custom GraphQL scalar (a String, Boolean, BigDecimal, Map or List). */
class RawValue(@JvmField val raw: Any?)

/**
 * Reads a custom GraphQL scalar (Timestamp, JSON) into the app's own type; registered on the
 * Apollo client as its CustomTypeAdapter.
 */
interface ValueConverter : CustomTypeAdapter<Any> {
    fun convert(value: RawValue): Any

    override fun decode(value: CustomTypeValue<*>): Any = convert(RawValue(value.value))

    /** A variable of this scalar goes out as its JSON value, or as text if it is none. */
    override fun encode(value: Any): CustomTypeValue<*> = when (value) {
        is String, is Boolean, is Number, is Map<*, *>, is List<*> -> CustomTypeValue.fromRawValue(value)
        else -> CustomTypeValue.GraphQLString(value.toString())
    }
}
