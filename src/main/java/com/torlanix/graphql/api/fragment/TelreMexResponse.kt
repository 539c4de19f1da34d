/*
 * Holds one page of a shop category's product listing as decoded from a GraphQL response, plus the
 * selection text that other documents append when they spread it. The companion's invoke fills the
 * scalar fields directly and hands the product list, price range and tags to the nested TelreMex,
 * PriceRange and Tags readers. TelreMex and Tags pass the same reader on to their Fragments
 * classes, which decode SalePage and ProductTag from that same JSON object. Each marshaller walks
 * the same RESPONSE_FIELDS indexes as its reader, so writing an instance back keeps the shape it
 * was read with.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The TelreMexResponse fragment: one page of a category's product list with its order, price range and tags.
 */
data class TelreMexResponse(
    val __typename: String = "TelreMexResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val telreMex: List<TelreMex?>?,
    val shopCategoryId: Int?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int?,
    val priceRange: PriceRange?,
    val tags: Tags?
) : GraphqlFragment {
    /**
     * Nested values are written by their own marshallers. A null priceRange or tags is passed on
     * as a null object, and a null product list as a null list.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@TelreMexResponse.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@TelreMexResponse.dataSource)
        writer.writeString(RESPONSE_FIELDS[2], this@TelreMexResponse.listModeDef)
        writer.writeString(RESPONSE_FIELDS[3], this@TelreMexResponse.orderByDef)
        // Writes each element in order, null elements as null objects, so a list such as [null,
        // item] is written back with its gap kept.
        writer.writeList(RESPONSE_FIELDS[4], this@TelreMexResponse.telreMex) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeInt(RESPONSE_FIELDS[5], this@TelreMexResponse.shopCategoryId)
        writer.writeString(RESPONSE_FIELDS[6], this@TelreMexResponse.shopCategoryName)
        writer.writeString(RESPONSE_FIELDS[7], this@TelreMexResponse.statusDef)
        writer.writeInt(RESPONSE_FIELDS[8], this@TelreMexResponse.totalSize)
        writer.writeObject(RESPONSE_FIELDS[9], this@TelreMexResponse.priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[10], this@TelreMexResponse.tags?.marshaller())
    }

    companion object {
        /**
         * The text spreads SalePage and ProductTag, so any document that includes this definition
         * must also carry those two fragment definitions before a GraphQL server will accept it.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment TelreMexResponse on TelreMexResponse {
            |  __typename
            |  dataSource
            |  listModeDef
            |  orderByDef
            |  telreMex {
            |    __typename
            |    ...SalePage
            |  }
            |  shopCategoryId
            |  shopCategoryName
            |  statusDef
            |  totalSize
            |  priceRange {
            |    __typename
            |    max
            |    min
            |  }
            |  tags {
            |    __typename
            |    ...ProductTag
            |  }
            |}
        """.trimMargin()

        /**
         * The indexes here are shared by marshaller and invoke, so inserting a field means
         * shifting every later index in both. Only __typename is marked required (fourth argument
         * false).
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("dataSource", "dataSource", null, true, null),
            ResponseField.forString("listModeDef", "listModeDef", null, true, null),
            ResponseField.forString("orderByDef", "orderByDef", null, true, null),
            ResponseField.forList("telreMex", "telreMex", null, true, null),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, null),
            ResponseField.forString("statusDef", "statusDef", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null)
        )

        /**
         * Reads each field through its descriptor, and each nested object gets a reader scoped to
         * that object. For example, priceRange {max: 1999.0, min: 299.0} becomes PriceRange with
         * max 1999.0 and min 299.0. A null product list stays null, null elements stay null, and
         * only non-null elements go through TelreMex(reader).
         */
        operator fun invoke(reader: ResponseReader): TelreMexResponse = reader.run {
            TelreMexResponse(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                dataSource = readString(RESPONSE_FIELDS[1]),
                listModeDef = readString(RESPONSE_FIELDS[2]),
                orderByDef = readString(RESPONSE_FIELDS[3]),
                telreMex = readList<TelreMex>(RESPONSE_FIELDS[4]) { reader: ResponseReader.ListItemReader -> reader.readObject<TelreMex> { reader: ResponseReader -> TelreMex(reader) } },
                shopCategoryId = readInt(RESPONSE_FIELDS[5]),
                shopCategoryName = readString(RESPONSE_FIELDS[6]),
                statusDef = readString(RESPONSE_FIELDS[7]),
                totalSize = readInt(RESPONSE_FIELDS[8]),
                priceRange = readObject<PriceRange>(RESPONSE_FIELDS[9]) { reader: ResponseReader -> PriceRange(reader) },
                tags = readObject<Tags>(RESPONSE_FIELDS[10]) { reader: ResponseReader -> Tags(reader) }
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper, for callers that want a mapper object rather than
         * calling the companion directly.
         */
        fun Mapper(): ResponseFieldMapper<TelreMexResponse> = ResponseFieldMapper.invoke { reader -> TelreMexResponse(reader) }
    }

    /**
     * One product on the page: its __typename plus the SalePage fragment data, which sits in the
     * same JSON object rather than under a child key.
     */
    data class TelreMex(
        val __typename: String = "TelreMex",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
            // Writes the fragment's fields straight into this object's writer after __typename,
            // matching the way Fragments(reader) reads them.
            this@TelreMex.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Passes the same reader to Fragments, so SalePage is decoded from this object's own
             * fields.
             */
            operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
                TelreMex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<TelreMex> = ResponseFieldMapper.invoke { reader -> TelreMex(reader) }
        }

        data class Fragments(
            val salePage: com.torlanix.graphql.api.fragment.SalePage
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.salePage.marshaller())
            }

            companion object {
                /**
                 * Keyed on __typename with null conditions, so the reader gets no type condition
                 * to check before it decodes SalePage.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The trailing !! turns a null fragment result into a NullPointerException, so
                 * every TelreMex must carry the SalePage data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        salePage = readFragment<com.torlanix.graphql.api.fragment.SalePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.SalePage(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * A price range whose max and min bounds are read and written as doubles; each bound may be
     * null on its own.
     */
    data class PriceRange(
        val __typename: String = "PriceRange",
        val max: Double?,
        val min: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PriceRange.__typename)
            writer.writeDouble(RESPONSE_FIELDS[1], this@PriceRange.max)
            writer.writeDouble(RESPONSE_FIELDS[2], this@PriceRange.min)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("max", "max", null, true, null),
                ResponseField.forDouble("min", "min", null, true, null)
            )

            /**
             * A missing max or min comes back as null; only a missing __typename throws.
             */
            operator fun invoke(reader: ResponseReader): PriceRange = reader.run {
                PriceRange(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    max = readDouble(RESPONSE_FIELDS[1]),
                    min = readDouble(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper.invoke { reader -> PriceRange(reader) }
        }
    }

    /**
     * A single tag object rather than a list. Its content is the ProductTag fragment, decoded from
     * the same JSON object as its __typename.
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
                 * As in TelreMex.Fragments, the !! requires the ProductTag data to be present and
                 * throws a NullPointerException otherwise.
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
