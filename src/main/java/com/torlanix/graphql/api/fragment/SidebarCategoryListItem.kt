/*
 * Maps one sidebar category entry, with its id, name, sort value and whether it has children,
 * between an Apollo response and a Kotlin object. invoke reads the fields by their index in
 * RESPONSE_FIELDS, and marshaller writes them back in the same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The constructor's default __typename is CategoryListItem, the type named after on in
 * FRAGMENT_DEFINITION, not the fragment's own name. invoke always replaces that default with the
 * value read.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SidebarCategoryListItem fragment: a category of the two-layer sidebar tree (id, name, sort, whether it has children).
 */
data class SidebarCategoryListItem(
    val __typename: String = "CategoryListItem",
    val id: Int?,
    val name: String?,
    val sort: Int?,
    val isParent: Boolean?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SidebarCategoryListItem.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SidebarCategoryListItem.id)
        writer.writeString(RESPONSE_FIELDS[2], this@SidebarCategoryListItem.name)
        writer.writeInt(RESPONSE_FIELDS[3], this@SidebarCategoryListItem.sort)
        writer.writeBoolean(RESPONSE_FIELDS[4], this@SidebarCategoryListItem.isParent)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment SidebarCategoryListItem on CategoryListItem {
            |  __typename
            |  id
            |  name
            |  sort
            |  isParent
            |}
        """.trimMargin()

        /**
         * Only __typename is required; id, name, sort and isParent may each be null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null),
            ResponseField.forBoolean("isParent", "isParent", null, true, null)
        )

        /**
         * Throws a NullPointerException from !! only when __typename is missing. A null isParent
         * is kept as null rather than turned into false.
         */
        operator fun invoke(reader: ResponseReader): SidebarCategoryListItem = reader.run {
            SidebarCategoryListItem(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readInt(RESPONSE_FIELDS[1]),
                name = readString(RESPONSE_FIELDS[2]),
                sort = readInt(RESPONSE_FIELDS[3]),
                isParent = readBoolean(RESPONSE_FIELDS[4])
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper; each call creates a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<SidebarCategoryListItem> = ResponseFieldMapper.invoke { reader -> SidebarCategoryListItem(reader) }
    }
}
