package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Silences the warnings for the shadowing reader lambda parameters, the __typename property names
 * and the explicit type arguments used below.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SearchResultResponse fragment: a page of search results with its price range, paging, provider notice and tags.
 */
data class SearchResultResponse(
    val __typename: String = "SearchResultResponse",
    val telreMex: List<TelreMex>?,
    val priceRange: PriceRange?,
    val paging: Paging?,
    val provider: String?,
    val copyrightNotice: String?,
    val tags: Tags?
) : GraphqlFragment {
    /**
     * Writes the seven fields in the order of RESPONSE_FIELDS; the safe calls make a null
     * priceRange, paging or tags reach the writer as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SearchResultResponse.__typename)
        // The list items are non-null, so each is marshalled without a safe call; a null list
        // writes no items.
        writer.writeList(RESPONSE_FIELDS[1], this@SearchResultResponse.telreMex) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[2], this@SearchResultResponse.priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this@SearchResultResponse.paging?.marshaller())
        writer.writeString(RESPONSE_FIELDS[4], this@SearchResultResponse.provider)
        writer.writeString(RESPONSE_FIELDS[5], this@SearchResultResponse.copyrightNotice)
        writer.writeObject(RESPONSE_FIELDS[6], this@SearchResultResponse.tags?.marshaller())
    }

    companion object {
        /**
         * The fragment's GraphQL text. It spreads SalePageFromSearch, PriceRangeFromSearch, Paging
         * and ProductTag, so a query document using it must carry all four definitions, since
         * GraphQL rejects an undefined spread.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment SearchResultResponse on SearchResultResponse {
            |  __typename
            |  telreMex {
            |    __typename
            |    ...SalePageFromSearch
            |  }
            |  priceRange {
            |    __typename
            |    ...PriceRangeFromSearch
            |  }
            |  paging {
            |    __typename
            |    ...Paging
            |  }
            |  provider
            |  copyrightNotice
            |  tags {
            |    __typename
            |    ...ProductTag
            |  }
            |}
        """.trimMargin()

        /**
         * Only __typename is required; the product list and the three objects may be null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("telreMex", "telreMex", null, true, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("paging", "paging", null, true, null),
            ResponseField.forString("provider", "provider", null, true, null),
            ResponseField.forString("copyrightNotice", "copyrightNotice", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null)
        )

        /**
         * Builds the page from one response object, and a missing __typename throws from !!. The
         * product list is read with nullable items and then passed through map { it!! }. If a list
         * of three cards has a null second item, a NullPointerException is thrown. A stored list
         * therefore holds only non-null items, while a null list stays null.
         */
        operator fun invoke(reader: ResponseReader): SearchResultResponse = reader.run {
            SearchResultResponse(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                telreMex = readList<TelreMex>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<TelreMex> { reader: ResponseReader -> TelreMex(reader) } }?.map { it!! },
                priceRange = readObject<PriceRange>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> PriceRange(reader) },
                paging = readObject<Paging>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> Paging(reader) },
                provider = readString(RESPONSE_FIELDS[4]),
                copyrightNotice = readString(RESPONSE_FIELDS[5]),
                tags = readObject<Tags>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> Tags(reader) }
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper; each call creates a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<SearchResultResponse> = ResponseFieldMapper.invoke { reader -> SearchResultResponse(reader) }
    }

    /**
     * One product of the page. All of its card fields come from the SalePageFromSearch fragment
     * held in fragments, which is read from the same response object as __typename.
     */
    data class TelreMex(
        val __typename: String = "TelreMex",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
            // The fragment writes its fields into this object after __typename, not into a nested
            // object.
            this@TelreMex.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
                TelreMex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<TelreMex> = ResponseFieldMapper.invoke { reader -> TelreMex(reader) }
        }

        data class Fragments(
            val salePageFromSearch: com.torlanix.graphql.api.fragment.SalePageFromSearch
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.salePageFromSearch.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If the fragment read yields null, !! throws a NullPointerException and reading
                 * the whole page fails.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        salePageFromSearch = readFragment<com.torlanix.graphql.api.fragment.SalePageFromSearch>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.SalePageFromSearch(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * The page's price range, whose fields all come from the PriceRangeFromSearch fragment.
     */
    data class PriceRange(
        val __typename: String = "PriceRange",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PriceRange.__typename)
            this@PriceRange.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PriceRange = reader.run {
                PriceRange(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper.invoke { reader -> PriceRange(reader) }
        }

        data class Fragments(
            val priceRangeFromSearch: com.torlanix.graphql.api.fragment.PriceRangeFromSearch
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.priceRangeFromSearch.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Throws from !! if no PriceRangeFromSearch fragment is read from this object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        priceRangeFromSearch = readFragment<com.torlanix.graphql.api.fragment.PriceRangeFromSearch>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.PriceRangeFromSearch(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * The page's paging information, whose fields all come from the Paging fragment.
     */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            this@Paging.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Paging = reader.run {
                Paging(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper.invoke { reader -> Paging(reader) }
        }

        /**
         * Inside the nested Paging class, the short name Paging means that class itself, so the
         * fragment is named by its full package name here and in invoke below.
         */
        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.paging.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        paging = readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.Paging(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * The page's tags, whose fields all come from the ProductTag fragment; this is one object, not
     * a list.
     */
    data class Tags(
        val __typename: String = "Tags",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tags.__typename)
            this@Tags.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Tags = reader.run {
                Tags(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper.invoke { reader -> Tags(reader) }
        }

        data class Fragments(
            val productTag: com.torlanix.graphql.api.fragment.ProductTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.productTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Throws from !! if no ProductTag fragment is read from this object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        productTag = readFragment<com.torlanix.graphql.api.fragment.ProductTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.ProductTag(reader) }!!
                    )
                }
            }
        }
    }

}
