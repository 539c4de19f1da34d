/*
 * Converts the Paging GraphQL fragment, __typename plus three nullable ints, between an Apollo
 * response and a Kotlin data class. invoke and marshaller both use RESPONSE_FIELDS indices 0 to 3,
 * which must stay in the constructor's order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The Paging fragment: the next start index, this page's length and the total length.
 */
data class Paging(
    val __typename: String = "Paging",
    val next: Int?,
    val length: Int?,
    val totalLength: Int?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Paging.next)
        writer.writeInt(RESPONSE_FIELDS[2], this@Paging.length)
        writer.writeInt(RESPONSE_FIELDS[3], this@Paging.totalLength)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment Paging on Paging {
            |  __typename
            |  next
            |  length
            |  totalLength
            |}
        """.trimMargin()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("next", "next", null, true, null),
            ResponseField.forInt("length", "length", null, true, null),
            ResponseField.forInt("totalLength", "totalLength", null, true, null)
        )

        /**
         * A response with next 20, length 20 and totalLength 57 gives Paging("Paging", 20, 20,
         * 57). A null __typename throws through !!, and nothing checks the three ints against one
         * another.
         */
        operator fun invoke(reader: ResponseReader): Paging = reader.run {
            Paging(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                next = readInt(RESPONSE_FIELDS[1]),
                length = readInt(RESPONSE_FIELDS[2]),
                totalLength = readInt(RESPONSE_FIELDS[3])
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper for callers that parse through a mapper.
         */
        fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper.invoke { reader -> Paging(reader) }
    }
}
