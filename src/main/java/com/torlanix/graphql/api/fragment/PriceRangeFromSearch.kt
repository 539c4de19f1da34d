/*
 * Turns one price-range object of a GraphQL response into an immutable value and writes it back.
 * The companion's invoke reads the fields through RESPONSE_FIELDS, Mapper wraps invoke for the
 * Apollo runtime, and marshaller writes the same fields by the same indices, so the array order
 * ties reading and writing together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The PriceRangeFromSearch fragment: the lowest and highest price of a search result.
 */
data class PriceRangeFromSearch(
    val __typename: String = "PriceRangeFromSearch",
    val min: Double?,
    val max: Double?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PriceRangeFromSearch.__typename)
        writer.writeDouble(RESPONSE_FIELDS[1], this@PriceRangeFromSearch.min)
        writer.writeDouble(RESPONSE_FIELDS[2], this@PriceRangeFromSearch.max)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment PriceRangeFromSearch on PriceRangeFromSearch {
            |  __typename
            |  min
            |  max
            |}
        """.trimMargin()

        /**
         * Index 0 is __typename, 1 min and 2 max, both here and in marshaller and invoke. The
         * fourth argument marks a field optional, so only __typename is required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("min", "min", null, true, null),
            ResponseField.forDouble("max", "max", null, true, null)
        )

        /**
         * The !! makes a response without __typename fail with a NullPointerException, while a
         * missing min or max simply stays null.
         */
        operator fun invoke(reader: ResponseReader): PriceRangeFromSearch = reader.run {
            PriceRangeFromSearch(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                min = readDouble(RESPONSE_FIELDS[1]),
                max = readDouble(RESPONSE_FIELDS[2])
            )
        }

        fun Mapper(): ResponseFieldMapper<PriceRangeFromSearch> = ResponseFieldMapper.invoke { reader -> PriceRangeFromSearch(reader) }
    }
}
