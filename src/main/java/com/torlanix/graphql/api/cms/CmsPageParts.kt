/*
 * Defines the response shapes that both CMS page queries reuse. Each is a data class with a
 * companion invoke that builds it from an Apollo ResponseReader, and a marshaller() that writes it
 * back out. Reading and writing both index one private RESPONSE_FIELDS array per class, so
 * positions 0, 1 and 2 must mean the same field in both directions. ModuleData and Paging only
 * pair __typename with a named fragment, while PageMetaData nests the optional PageContent.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.CmsModule

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The selections both CMS page queries ([GetCmsPageWithHeaderQuery], [GetCmsPageOnlyCenterQuery])
 * share: a module entry (the CmsModule fragment), a section's paging and the page's meta data.
 */
object CmsPageParts {

    /**
     * Wraps one module entry. The module's own fields live in the CmsModule fragment, and this
     * class only adds the __typename read next to it.
     */
    data class ModuleData(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ModuleData.__typename)
            // The fragment writes its fields into the same object as __typename rather than under
            // a field key, which is why no RESPONSE_FIELDS entry is passed here.
            writer.writeFragment(this@ModuleData.fragments.cmsModule.marshaller())
        }

        data class Fragments(
            val cmsModule: CmsModule
        )

        companion object {
            /**
             * Entry 1 is the fragment slot. It is declared under the __typename key and passes no
             * type conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both values are forced with !!. A missing __typename, or a fragment reader that
             * yields null, throws a NullPointerException, so a module entry is either complete or
             * its read fails.
             */
            operator fun invoke(reader: ResponseReader): ModuleData = reader.run {
                ModuleData(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        readFragment<CmsModule>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> CmsModule(reader) }!!
                    )
                )
            }
        }
    }

    /**
     * Shares its simple name with the fragment type, so the fragment is always referenced by its
     * full package path inside this class.
     */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            writer.writeFragment(this@Paging.fragments.paging.marshaller())
        }

        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        )

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Paging = reader.run {
                Paging(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
                            com.torlanix.graphql.api.fragment.Paging(reader)
                        }!!
                    )
                )
            }
        }
    }

    /**
     * pageContent is marked nullable in its field definition (true at index 1) and in Kotlin, so a
     * page without content reads as null instead of failing.
     */
    data class PageMetaData(
        val __typename: String = "CmsPageMetaData",
        val pageContent: PageContent?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PageMetaData.__typename)
            // When pageContent is null, the ?. call passes a null marshaller, and the field is
            // written as null.
            writer.writeObject(RESPONSE_FIELDS[1], this@PageMetaData.pageContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageContent", "pageContent", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PageMetaData = reader.run {
                PageMetaData(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    pageContent = readObject<PageContent>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> PageContent(reader) }
                )
            }
        }
    }

    /**
     * Only __typename is required. The title and the description may each be null and are passed
     * through unchanged.
     */
    data class PageContent(
        val __typename: String = "CmsPageContent",
        val pageTitle: String?,
        val pageDesc: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PageContent.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PageContent.pageTitle)
            writer.writeString(RESPONSE_FIELDS[2], this@PageContent.pageDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageTitle", "pageTitle", null, true, null),
                ResponseField.forString("pageDesc", "pageDesc", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PageContent = reader.run {
                PageContent(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    pageTitle = readString(RESPONSE_FIELDS[1]),
                    pageDesc = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }
}
