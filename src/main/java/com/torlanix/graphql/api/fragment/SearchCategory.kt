/*
 * Maps one search category, with its id, name and product count, between an Apollo response and a
 * Kotlin object. invoke reads the fields by their index in RESPONSE_FIELDS, and marshaller writes
 * them back in that same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SearchCategory fragment: a category of a search result with its product count.
 */
data class SearchCategory(
    val __typename: String = "SearchCategory",
    val id: Int,
    val name: String,
    val count: Int
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SearchCategory.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SearchCategory.id)
        writer.writeString(RESPONSE_FIELDS[2], this@SearchCategory.name)
        writer.writeInt(RESPONSE_FIELDS[3], this@SearchCategory.count)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment SearchCategory on SearchCategory {
            |  __typename
            |  id
            |  name
            |  count
            |}
        """.trimMargin()

        /**
         * All four fields are non-optional (the fourth argument is false), which matches the !! on
         * every read in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forInt("count", "count", null, false, null)
        )

        /**
         * Every field is required. If the response holds, say, a category whose count is null,
         * readInt returns null and !! throws a NullPointerException, so no partly filled category
         * is ever built.
         */
        operator fun invoke(reader: ResponseReader): SearchCategory = reader.run {
            SearchCategory(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readInt(RESPONSE_FIELDS[1])!!,
                name = readString(RESPONSE_FIELDS[2])!!,
                count = readInt(RESPONSE_FIELDS[3])!!
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper; each call creates a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<SearchCategory> = ResponseFieldMapper.invoke { reader -> SearchCategory(reader) }
    }
}
