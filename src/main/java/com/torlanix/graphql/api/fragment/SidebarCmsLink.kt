/*
 * Converts one sidebar custom link between its GraphQL response form and a Kotlin value. The
 * companion's invoke builds an instance field by field from RESPONSE_FIELDS, and marshaller writes
 * it back through the same descriptors. FRAGMENT_DEFINITION holds the selection text that any
 * query spreading this fragment appends to its document.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SidebarCmsLink fragment: one entry of the CMS custom link menu in the sidebar, its text and link.
 */
data class SidebarCmsLink(
    val __typename: String = "CustomLink",
    val text: String?,
    val linkUrl: String?
) : GraphqlFragment {
    /**
     * Writes the fields in the same index order the reader uses; a null text or linkUrl is written
     * as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SidebarCmsLink.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@SidebarCmsLink.text)
        writer.writeString(RESPONSE_FIELDS[2], this@SidebarCmsLink.linkUrl)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment SidebarCmsLink on CustomLink {
            |  __typename
            |  text
            |  linkUrl
            |}
        """.trimMargin()

        /**
         * The fourth argument is the optional flag: only __typename is marked required, so text
         * and linkUrl may be absent or null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, true, null),
            ResponseField.forString("linkUrl", "linkUrl", null, true, null)
        )

        /**
         * The !! makes a response without __typename fail with a NullPointerException; the
         * constructor's default is not used here.
         */
        operator fun invoke(reader: ResponseReader): SidebarCmsLink = reader.run {
            SidebarCmsLink(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                text = readString(RESPONSE_FIELDS[1]),
                linkUrl = readString(RESPONSE_FIELDS[2])
            )
        }

        fun Mapper(): ResponseFieldMapper<SidebarCmsLink> = ResponseFieldMapper.invoke { reader -> SidebarCmsLink(reader) }
    }
}
