/*
 * Maps one product card of a search result between an Apollo response and a Kotlin object, in both
 * directions. The companion's invoke reads each field from a ResponseReader by its index in
 * RESPONSE_FIELDS. The marshaller writes the same fields back through a ResponseFieldMarshaller in
 * the same index order, so the array, the reader and the writer must stay aligned. Nested objects
 * (display tags, the sale page group with its items, promotion prices) each have their own
 * RESPONSE_FIELDS, invoke and marshaller, and the top level calls into them. Display tags and
 * promotion prices pass their remaining fields on to the separately defined DisplayTag and
 * PromotionPrice fragments.
 */
package com.torlanix.graphql.api.fragment

import app.timestamp.Timestamp
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * Silences three warnings the code below triggers by design: lambdas name their parameter reader
 * and shadow the outer reader, the __typename properties break property naming, and calls such as
 * readList<String> spell out their type arguments.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SalePageFromSearch fragment: a product card of a search result.
 */
data class SalePageFromSearch(
    val __typename: String = "SalePageFromSearch",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val picUrl: String?,
    val picList: List<String?>?,
    val suggestPrice: Double?,
    val isSoldOut: Boolean?,
    val sellingStartDateTime: Timestamp?,
    val soldOutActionType: String?,
    val priceDisplayType: String?,
    val pairsPoints: Int?,
    val pairsPrice: Double?,
    val displayTags: List<DisplayTag?>?,
    val salePageGroup: SalePageGroup?,
    val promotionPrices: List<PromotionPrice?>?,
    val isRestricted: Boolean?
) : GraphqlFragment {
    /**
     * Each call pairs an index with the property of the same name. Adding a field means adding it
     * to the data class, to RESPONSE_FIELDS, to invoke and here, with the same index in all three.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SalePageFromSearch.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SalePageFromSearch.salePageId)
        writer.writeString(RESPONSE_FIELDS[2], this@SalePageFromSearch.title)
        writer.writeDouble(RESPONSE_FIELDS[3], this@SalePageFromSearch.price)
        writer.writeString(RESPONSE_FIELDS[4], this@SalePageFromSearch.picUrl)
        // A null picList makes value null, so the forEach is skipped and no items are written. A
        // list of two URLs with a null between them passes all three items, the null included, to
        // writeString.
        writer.writeList(RESPONSE_FIELDS[5], this@SalePageFromSearch.picList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.writeDouble(RESPONSE_FIELDS[6], this@SalePageFromSearch.suggestPrice)
        writer.writeBoolean(RESPONSE_FIELDS[7], this@SalePageFromSearch.isSoldOut)
        // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
        // writeCustom takes the CustomTypeField that forCustomType built at index 8. That field
        // carries CustomType.TIMESTAMP, which names the scalar type used for the Timestamp value.
        writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@SalePageFromSearch.sellingStartDateTime)
        writer.writeString(RESPONSE_FIELDS[9], this@SalePageFromSearch.soldOutActionType)
        writer.writeString(RESPONSE_FIELDS[10], this@SalePageFromSearch.priceDisplayType)
        writer.writeInt(RESPONSE_FIELDS[11], this@SalePageFromSearch.pairsPoints)
        writer.writeDouble(RESPONSE_FIELDS[12], this@SalePageFromSearch.pairsPrice)
        // Each tag writes itself through its own marshaller; a null tag passes null to
        // writeObject, and a null list writes nothing.
        writer.writeList(RESPONSE_FIELDS[13], this@SalePageFromSearch.displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        // The safe call makes a null group reach the writer as a null object.
        writer.writeObject(RESPONSE_FIELDS[14], this@SalePageFromSearch.salePageGroup?.marshaller())
        writer.writeList(RESPONSE_FIELDS[15], this@SalePageFromSearch.promotionPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeBoolean(RESPONSE_FIELDS[16], this@SalePageFromSearch.isRestricted)
    }

    companion object {
        /**
         * The fragment's GraphQL text, with the margin bars and the spaces before them removed by
         * trimMargin. It spreads DisplayTag and PromotionPrice, so any query document that
         * includes it must also include those fragments' definitions, since GraphQL rejects a
         * spread of an undefined fragment. The selected names must match those in RESPONSE_FIELDS,
         * which the reader uses to look values up.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment SalePageFromSearch on SalePageFromSearch {
            |  __typename
            |  salePageId
            |  title
            |  price
            |  picUrl
            |  picList
            |  suggestPrice
            |  isSoldOut
            |  sellingStartDateTime
            |  soldOutActionType
            |  priceDisplayType
            |  pairsPoints
            |  pairsPrice
            |  displayTags {
            |    __typename
            |    ...DisplayTag
            |  }
            |  salePageGroup {
            |    __typename
            |    groupTitle
            |    groupIconStyle
            |    groupItems {
            |      __typename
            |      salePageId
            |      itemTitle
            |      itemUrl
            |    }
            |  }
            |  promotionPrices {
            |    __typename
            |    ...PromotionPrice
            |  }
            |  isRestricted
            |}
        """.trimMargin()

        /**
         * Descriptors that invoke and marshaller use by index. The fourth argument marks a field
         * as optional. Only __typename is required here, which matches the single !! in invoke.
         * Index 8 comes from forCustomType, which is why both the reader and the writer cast it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
            ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
            ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
            ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
            ResponseField.forList("displayTags", "displayTags", null, true, null),
            ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null),
            ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
            ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
        )

        /**
         * Builds the card from one response object, looking each field up through its descriptor.
         * A missing __typename makes !! throw a NullPointerException; every other field may come
         * back null and is stored as null. Nested lists and objects are built by handing each
         * element's own reader to the nested class's invoke.
         */
        operator fun invoke(reader: ResponseReader): SalePageFromSearch = reader.run {
            SalePageFromSearch(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                salePageId = readInt(RESPONSE_FIELDS[1]),
                title = readString(RESPONSE_FIELDS[2]),
                price = readDouble(RESPONSE_FIELDS[3]),
                picUrl = readString(RESPONSE_FIELDS[4]),
                picList = readList<String>(RESPONSE_FIELDS[5]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                suggestPrice = readDouble(RESPONSE_FIELDS[6]),
                isSoldOut = readBoolean(RESPONSE_FIELDS[7]),
                sellingStartDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
                soldOutActionType = readString(RESPONSE_FIELDS[9]),
                priceDisplayType = readString(RESPONSE_FIELDS[10]),
                pairsPoints = readInt(RESPONSE_FIELDS[11]),
                pairsPrice = readDouble(RESPONSE_FIELDS[12]),
                displayTags = readList<DisplayTag>(RESPONSE_FIELDS[13]) { reader: ResponseReader.ListItemReader -> reader.readObject<DisplayTag> { reader: ResponseReader -> DisplayTag(reader) } },
                salePageGroup = readObject<SalePageGroup>(RESPONSE_FIELDS[14]) { reader: ResponseReader -> SalePageGroup(reader) },
                promotionPrices = readList<PromotionPrice>(RESPONSE_FIELDS[15]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionPrice> { reader: ResponseReader -> PromotionPrice(reader) } },
                isRestricted = readBoolean(RESPONSE_FIELDS[16])
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object rather than
         * a function; each call creates a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<SalePageFromSearch> = ResponseFieldMapper.invoke { reader -> SalePageFromSearch(reader) }
    }

    /**
     * One display tag of the card. Apart from __typename, its fields are held in fragments by the
     * separately defined DisplayTag fragment and are read from the same response object. Inside
     * SalePageFromSearch this nested name hides the top-level DisplayTag fragment, so Fragments
     * below refers to that fragment by its full package name.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTag",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its fields into this same object
         * rather than into a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
            this@DisplayTag.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then passes the same reader on to Fragments, so the fragment's
             * fields come from this very object.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = reader.run {
                DisplayTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper.invoke { reader -> DisplayTag(reader) }
        }

        /**
         * Holds the spread DisplayTag fragment. It can never be null, because a null read throws
         * from !! in invoke.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.displayTag.marshaller())
            }

            companion object {
                /**
                 * The spread is described by a fragment field with no type conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment runs the lambda to build the top-level DisplayTag from the reader.
                 * If the result is null, !! throws a NullPointerException, and reading the whole
                 * card fails.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        displayTag = readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * A group of related sale pages shown with the card. Unlike the tags, its fields are selected
     * inline in FRAGMENT_DEFINITION, so this class reads and writes them itself.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroup",
        val groupTitle: String?,
        val groupIconStyle: String?,
        val groupItems: List<GroupItem?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageGroup.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@SalePageGroup.groupTitle)
            writer.writeString(RESPONSE_FIELDS[2], this@SalePageGroup.groupIconStyle)
            // Each item writes itself through GroupItem's marshaller; null items and a null list
            // behave as they do for the top-level lists.
            writer.writeList(RESPONSE_FIELDS[3], this@SalePageGroup.groupItems) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Only __typename is required; the title, icon style and item list may each be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupTitle", "groupTitle", null, true, null),
                ResponseField.forString("groupIconStyle", "groupIconStyle", null, true, null),
                ResponseField.forList("groupItems", "groupItems", null, true, null)
            )

            /**
             * groupItems builds each element by calling GroupItem.invoke with that element's own
             * reader.
             */
            operator fun invoke(reader: ResponseReader): SalePageGroup = reader.run {
                SalePageGroup(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    groupTitle = readString(RESPONSE_FIELDS[1]),
                    groupIconStyle = readString(RESPONSE_FIELDS[2]),
                    groupItems = readList<GroupItem>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readObject<GroupItem> { reader: ResponseReader -> GroupItem(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageGroup> = ResponseFieldMapper.invoke { reader -> SalePageGroup(reader) }
        }
    }

    /**
     * One entry of a sale page group: another sale page's id, title and link, all nullable.
     */
    data class GroupItem(
        val __typename: String = "GroupItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@GroupItem.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@GroupItem.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@GroupItem.itemTitle)
            writer.writeString(RESPONSE_FIELDS[3], this@GroupItem.itemUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("itemTitle", "itemTitle", null, true, null),
                ResponseField.forString("itemUrl", "itemUrl", null, true, null)
            )

            /**
             * Throws from !! only when __typename is missing; the other three values may stay
             * null.
             */
            operator fun invoke(reader: ResponseReader): GroupItem = reader.run {
                GroupItem(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readInt(RESPONSE_FIELDS[1]),
                    itemTitle = readString(RESPONSE_FIELDS[2]),
                    itemUrl = readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<GroupItem> = ResponseFieldMapper.invoke { reader -> GroupItem(reader) }
        }
    }

    /**
     * One promotion price of the card, built the same way as DisplayTag. This class reads only
     * __typename; all other fields come from the separately defined PromotionPrice fragment, named
     * in full below because this class hides it.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionPrice.__typename)
            this@PromotionPrice.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionPrice = reader.run {
                PromotionPrice(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper.invoke { reader -> PromotionPrice(reader) }
        }

        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.promotionPrice.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null fragment read makes !! throw, so every promotion price in the response
                 * must carry the PromotionPrice fields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        promotionPrice = readFragment<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
                    )
                }
            }
        }
    }

}
