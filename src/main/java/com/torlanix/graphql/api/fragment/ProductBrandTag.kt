/*
 * Maps one brand object of a GraphQL response, with its tag key, name and logo URL, to an
 * immutable value and writes it back. invoke reads the four fields through RESPONSE_FIELDS and
 * Mapper hands invoke to the Apollo runtime as a ResponseFieldMapper. marshaller writes the fields
 * with the same indices, and FRAGMENT_DEFINITION is the GraphQL selection they come from.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The ProductBrandTag fragment: one brand of the shop (its tag key, the id the brand page takes),
 * its name and logo.
 */
data class ProductBrandTag(
    val __typename: String = "ProductBrandTag",
    val tagKey: String?,
    val name: String?,
    val logoImageUrl: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ProductBrandTag.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@ProductBrandTag.tagKey)
        writer.writeString(RESPONSE_FIELDS[2], this@ProductBrandTag.name)
        writer.writeString(RESPONSE_FIELDS[3], this@ProductBrandTag.logoImageUrl)
    }

    companion object {
        /**
         * trimMargin strips everything up to and including each leading '|', so the indentation in
         * this source does not reach the query text.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment ProductBrandTag on ProductBrandTag {
            |  __typename
            |  tagKey
            |  name
            |  logoImageUrl
            |}
        """.trimMargin()

        /**
         * Entries 1 to 3 are optional, so a brand with no tag key, name or logo still parses.
         * Index 0, __typename, is the only required entry, and it matches the !! in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("tagKey", "tagKey", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("logoImageUrl", "logoImageUrl", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): ProductBrandTag = reader.run {
            ProductBrandTag(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                tagKey = readString(RESPONSE_FIELDS[1]),
                name = readString(RESPONSE_FIELDS[2]),
                logoImageUrl = readString(RESPONSE_FIELDS[3])
            )
        }

        fun Mapper(): ResponseFieldMapper<ProductBrandTag> = ResponseFieldMapper.invoke { reader -> ProductBrandTag(reader) }
    }
}
