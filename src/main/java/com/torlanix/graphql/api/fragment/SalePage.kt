/*
 * Maps one product card of a GraphQL response to an immutable value and back: prices, pictures,
 * sale and sold-out state, display tags, a product group and promotion prices. SalePage.invoke
 * reads the 21 top-level fields through RESPONSE_FIELDS and hands nested objects to the nested
 * classes. GroupItem sits under SalePageGroup, while DisplayTag and PromotionPrice are thin
 * wrappers whose Fragments class passes the reader on to the top-level fragment classes of the
 * same names. marshaller mirrors this, each level writing its own fields and then its children.
 */
package com.torlanix.graphql.api.fragment

import app.timestamp.Timestamp
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The SalePage fragment: a product card's data (price, pictures, sold-out state, tags, group and member prices).
 */
data class SalePage(
    val __typename: String = "SalePage",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val sellingStartDateTime: Timestamp?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val priceDisplayType: String?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag?>?,
    val salePageGroup: SalePageGroup?,
    val promotionPrices: List<PromotionPrice?>?,
    val isRestricted: Boolean?
) : GraphqlFragment {
    /**
     * Field order follows RESPONSE_FIELDS index by index, from 0 to 20. Changing the array means
     * changing the indices here and in invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SalePage.salePageId)
        writer.writeString(RESPONSE_FIELDS[2], this@SalePage.title)
        writer.writeDouble(RESPONSE_FIELDS[3], this@SalePage.price)
        writer.writeBoolean(RESPONSE_FIELDS[4], this@SalePage.isDynamicPic)
        writer.writeString(RESPONSE_FIELDS[5], this@SalePage.dynamicPicUrl)
        // A null picList writes null; otherwise each URL, null ones included, is written as a list
        // string.
        writer.writeList(RESPONSE_FIELDS[6], this@SalePage.picList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.writeString(RESPONSE_FIELDS[7], this@SalePage.picUrl)
        writer.writeDouble(RESPONSE_FIELDS[8], this@SalePage.suggestPrice)
        // Index 9 is the only custom-type entry, hence the cast. Its value is converted by the
        // adapter the client holds for CustomType.TIMESTAMP.
        writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this@SalePage.sellingStartDateTime)
        writer.writeBoolean(RESPONSE_FIELDS[10], this@SalePage.isSoldOut)
        writer.writeBoolean(RESPONSE_FIELDS[11], this@SalePage.isComingSoon)
        writer.writeString(RESPONSE_FIELDS[12], this@SalePage.soldOutActionType)
        writer.writeInt(RESPONSE_FIELDS[13], this@SalePage.sellingQty)
        writer.writeString(RESPONSE_FIELDS[14], this@SalePage.priceDisplayType)
        writer.writeDouble(RESPONSE_FIELDS[15], this@SalePage.pairsPrice)
        writer.writeInt(RESPONSE_FIELDS[16], this@SalePage.pairsPoints)
        // Null tags inside the list go through it?.marshaller() and are written as null objects.
        // Each non-null tag writes its own __typename and then its fragment fields.
        writer.writeList(RESPONSE_FIELDS[17], this@SalePage.displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        // A null salePageGroup is written as a null object.
        writer.writeObject(RESPONSE_FIELDS[18], this@SalePage.salePageGroup?.marshaller())
        writer.writeList(RESPONSE_FIELDS[19], this@SalePage.promotionPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeBoolean(RESPONSE_FIELDS[20], this@SalePage.isRestricted)
    }

    companion object {
        /**
         * displayTags and promotionPrices select only __typename plus a fragment spread, so a
         * query using this text must also carry the DisplayTag and PromotionPrice fragment
         * definitions. salePageGroup is selected inline and read by the nested SalePageGroup and
         * GroupItem classes.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment SalePage on SalePage {
            |  __typename
            |  salePageId
            |  title
            |  price
            |  isDynamicPic
            |  dynamicPicUrl
            |  picList
            |  picUrl
            |  suggestPrice
            |  sellingStartDateTime
            |  isSoldOut
            |  isComingSoon
            |  soldOutActionType
            |  sellingQty
            |  priceDisplayType
            |  pairsPrice
            |  pairsPoints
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
         * This array has 21 entries, and only index 0 is not optional. forObject and forList
         * entries tell the reader to expect a nested object or an array at that key.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, null),
            ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
            ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
            ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
            ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
            ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
            ResponseField.forList("displayTags", "displayTags", null, true, null),
            ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null),
            ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
            ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
        )

        /**
         * Unqualified DisplayTag and PromotionPrice here are SalePage's nested wrapper classes,
         * which shadow the top-level fragment classes of the same names. Unlike in ProductTag,
         * list elements are not forced non-null, so a null tag or price stays in its list as null.
         */
        operator fun invoke(reader: ResponseReader): SalePage = reader.run {
            SalePage(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                salePageId = readInt(RESPONSE_FIELDS[1]),
                title = readString(RESPONSE_FIELDS[2]),
                price = readDouble(RESPONSE_FIELDS[3]),
                isDynamicPic = readBoolean(RESPONSE_FIELDS[4]),
                dynamicPicUrl = readString(RESPONSE_FIELDS[5]),
                picList = readList<String>(RESPONSE_FIELDS[6]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                picUrl = readString(RESPONSE_FIELDS[7]),
                suggestPrice = readDouble(RESPONSE_FIELDS[8]),
                sellingStartDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
                isSoldOut = readBoolean(RESPONSE_FIELDS[10]),
                isComingSoon = readBoolean(RESPONSE_FIELDS[11]),
                soldOutActionType = readString(RESPONSE_FIELDS[12]),
                sellingQty = readInt(RESPONSE_FIELDS[13]),
                priceDisplayType = readString(RESPONSE_FIELDS[14]),
                pairsPrice = readDouble(RESPONSE_FIELDS[15]),
                pairsPoints = readInt(RESPONSE_FIELDS[16]),
                displayTags = readList<DisplayTag>(RESPONSE_FIELDS[17]) { reader: ResponseReader.ListItemReader -> reader.readObject<DisplayTag> { reader: ResponseReader -> DisplayTag(reader) } },
                salePageGroup = readObject<SalePageGroup>(RESPONSE_FIELDS[18]) { reader: ResponseReader -> SalePageGroup(reader) },
                promotionPrices = readList<PromotionPrice>(RESPONSE_FIELDS[19]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionPrice> { reader: ResponseReader -> PromotionPrice(reader) } },
                isRestricted = readBoolean(RESPONSE_FIELDS[20])
            )
        }

        /**
         * Lets the Apollo runtime build a SalePage through invoke when it reads such an object.
         */
        fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper.invoke { reader -> SalePage(reader) }
    }

    /**
     * Wraps one entry of displayTags. It keeps the entry's __typename and hands the rest of the
     * same object to Fragments, which reads it as the top-level DisplayTag fragment.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTag",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
            // The fragment's fields are written into the same writer right after __typename, not
            // into a nested object, matching how invoke passes the same reader to Fragments.
            this@DisplayTag.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only __typename is read at this level; every other field of the entry belongs to the
             * fragment.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): DisplayTag = reader.run {
                DisplayTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper.invoke { reader -> DisplayTag(reader) }
        }

        /**
         * The type is fully qualified because the enclosing class is itself named DisplayTag.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.displayTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null result from readFragment into a NullPointerException, so
                 * fragments is never null.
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
     * The product group of a card, with its title, icon style and item list, selected inline in
     * FRAGMENT_DEFINITION rather than through a fragment spread.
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
            // Each item is written through its own marshaller, and a null item or a null list is
            // written as null.
            writer.writeList(RESPONSE_FIELDS[3], this@SalePageGroup.groupItems) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupTitle", "groupTitle", null, true, null),
                ResponseField.forString("groupIconStyle", "groupIconStyle", null, true, null),
                ResponseField.forList("groupItems", "groupItems", null, true, null)
            )

            /**
             * groupItems is read element by element through GroupItem.invoke, and null items stay
             * in the list.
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
     * One item of a product group: the linked sale page id, its title and its URL, all optional.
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
             * Only __typename is forced with !!; a missing id, title or URL stays null.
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
     * Follows the same wrapper pattern as DisplayTag: __typename is kept here, and the remaining
     * fields are read by the top-level PromotionPrice fragment through Fragments.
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

        /**
         * Holds the top-level PromotionPrice, named in full because the enclosing class shadows
         * it.
         */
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
                 * Calls the top-level PromotionPrice.invoke on the same reader, so the price
                 * fields come from the object that held __typename. A null from readFragment fails
                 * the read through the !!.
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
