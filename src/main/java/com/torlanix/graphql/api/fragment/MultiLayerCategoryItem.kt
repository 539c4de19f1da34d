/*
 * Converts the MultiLayerCategoryItem GraphQL fragment, a flat object with no nested types,
 * between an Apollo response and a Kotlin data class. invoke reads the eight fields by index from
 * RESPONSE_FIELDS, and marshaller writes them back in the same order. The array, the constructor
 * and FRAGMENT_DEFINITION must therefore list the fields in the same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The MultiLayerCategoryItem fragment: a category of the three-layer sidebar tree (id, name, sort, display
 * type, picture, system flag, whether it has children).
 */
data class MultiLayerCategoryItem(
    val __typename: String = "MultiLayerCategoryListItem",
    val id: Int?,
    val name: String?,
    val sort: Int?,
    val displayType: String?,
    val picUrl: String?,
    val isSystemCategory: Boolean?,
    val isParent: Boolean?
) : GraphqlFragment {
    /**
     * The two flags go out through writeBoolean and may be null, so a reader of the output sees
     * three states: true, false or no value.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@MultiLayerCategoryItem.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@MultiLayerCategoryItem.id)
        writer.writeString(RESPONSE_FIELDS[2], this@MultiLayerCategoryItem.name)
        writer.writeInt(RESPONSE_FIELDS[3], this@MultiLayerCategoryItem.sort)
        writer.writeString(RESPONSE_FIELDS[4], this@MultiLayerCategoryItem.displayType)
        writer.writeString(RESPONSE_FIELDS[5], this@MultiLayerCategoryItem.picUrl)
        writer.writeBoolean(RESPONSE_FIELDS[6], this@MultiLayerCategoryItem.isSystemCategory)
        writer.writeBoolean(RESPONSE_FIELDS[7], this@MultiLayerCategoryItem.isParent)
    }

    companion object {
        /**
         * Query text selecting the same eight fields, in the same order, that RESPONSE_FIELDS
         * reads; trimMargin strips the indentation up to each bar.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment MultiLayerCategoryItem on MultiLayerCategoryListItem {
            |  __typename
            |  id
            |  name
            |  sort
            |  displayType
            |  picUrl
            |  isSystemCategory
            |  isParent
            |}
        """.trimMargin()

        /**
         * Only __typename is non-optional. id and sort are ints, isSystemCategory and isParent are
         * booleans, and the rest are strings.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null),
            ResponseField.forString("displayType", "displayType", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forBoolean("isSystemCategory", "isSystemCategory", null, true, null),
            ResponseField.forBoolean("isParent", "isParent", null, true, null)
        )

        /**
         * A null __typename throws through !!. Other fields pass through as read: a response with
         * id null and name "Shoes" yields id = null and name = "Shoes".
         */
        operator fun invoke(reader: ResponseReader): MultiLayerCategoryItem = reader.run {
            MultiLayerCategoryItem(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readInt(RESPONSE_FIELDS[1]),
                name = readString(RESPONSE_FIELDS[2]),
                sort = readInt(RESPONSE_FIELDS[3]),
                displayType = readString(RESPONSE_FIELDS[4]),
                picUrl = readString(RESPONSE_FIELDS[5]),
                isSystemCategory = readBoolean(RESPONSE_FIELDS[6]),
                isParent = readBoolean(RESPONSE_FIELDS[7])
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper so callers that take a mapper can parse this
         * fragment.
         */
        fun Mapper(): ResponseFieldMapper<MultiLayerCategoryItem> = ResponseFieldMapper.invoke { reader -> MultiLayerCategoryItem(reader) }
    }
}
