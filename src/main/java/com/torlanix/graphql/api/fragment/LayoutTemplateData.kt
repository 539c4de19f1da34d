/*
 * Converts the LayoutTemplateData GraphQL fragment between an Apollo response and Kotlin objects:
 * fifteen top-level string, int and double fields plus two nested objects, PicturePath and
 * TargetInfo. The outer invoke reads fields by index from RESPONSE_FIELDS and hands the two object
 * fields to the nested invokes. The marshaller walks the same indices to write the value back and
 * delegates to the nested marshallers. Each of the three classes keeps its own private
 * RESPONSE_FIELDS, whose indices must match its constructor and its block of FRAGMENT_DEFINITION.
 * Inserting a field means shifting every later index in invoke and marshaller together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The LayoutTemplateData fragment: one banner or link of a layout template (picture, target, texts, prices).
 */
data class LayoutTemplateData(
    val __typename: String = "LayoutTemplateData",
    val act: String?,
    val color: String?,
    val displayDef: String?,
    val link: String?,
    val order: Int?,
    val picHeight: Int?,
    val picWidth: Int?,
    val picturePath: PicturePath?,
    val price: Double?,
    val salePageId: Int?,
    val slaveTitle: String?,
    val suggestPrice: Double?,
    val targetInfo: TargetInfo?,
    val title: String?
) : GraphqlFragment {
    /**
     * Writes indices 0 to 14 in array order; price and suggestPrice go out as doubles, and order,
     * picHeight, picWidth and salePageId go out as ints.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplateData.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplateData.act)
        writer.writeString(RESPONSE_FIELDS[2], this@LayoutTemplateData.color)
        writer.writeString(RESPONSE_FIELDS[3], this@LayoutTemplateData.displayDef)
        writer.writeString(RESPONSE_FIELDS[4], this@LayoutTemplateData.link)
        writer.writeInt(RESPONSE_FIELDS[5], this@LayoutTemplateData.order)
        writer.writeInt(RESPONSE_FIELDS[6], this@LayoutTemplateData.picHeight)
        writer.writeInt(RESPONSE_FIELDS[7], this@LayoutTemplateData.picWidth)
        // A null picturePath writes a null object; otherwise PicturePath's own marshaller writes
        // its five fields beneath this key.
        writer.writeObject(RESPONSE_FIELDS[8], this@LayoutTemplateData.picturePath?.marshaller())
        writer.writeDouble(RESPONSE_FIELDS[9], this@LayoutTemplateData.price)
        writer.writeInt(RESPONSE_FIELDS[10], this@LayoutTemplateData.salePageId)
        writer.writeString(RESPONSE_FIELDS[11], this@LayoutTemplateData.slaveTitle)
        writer.writeDouble(RESPONSE_FIELDS[12], this@LayoutTemplateData.suggestPrice)
        writer.writeObject(RESPONSE_FIELDS[13], this@LayoutTemplateData.targetInfo?.marshaller())
        writer.writeString(RESPONSE_FIELDS[14], this@LayoutTemplateData.title)
    }

    companion object {
        /**
         * The nested picturePath and targetInfo blocks select exactly the fields that the nested
         * RESPONSE_FIELDS arrays read, and trimMargin removes the indentation up to each bar.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment LayoutTemplateData on LayoutTemplateData {
            |  __typename
            |  act
            |  color
            |  displayDef
            |  link
            |  order
            |  picHeight
            |  picWidth
            |  picturePath {
            |    __typename
            |    fullUrl
            |    imagePath
            |    lastUpdatedTime
            |    rootUrl
            |  }
            |  price
            |  salePageId
            |  slaveTitle
            |  suggestPrice
            |  targetInfo {
            |    __typename
            |    targetAct
            |    targetId
            |    targetPosition
            |    targetProperty
            |    targetType
            |  }
            |  title
            |}
        """.trimMargin()

        /**
         * Position in this array is the contract with invoke and marshaller: index 8 is
         * picturePath and index 13 is targetInfo, both handled as objects, and only __typename is
         * marked non-optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("act", "act", null, true, null),
            ResponseField.forString("color", "color", null, true, null),
            ResponseField.forString("displayDef", "displayDef", null, true, null),
            ResponseField.forString("link", "link", null, true, null),
            ResponseField.forInt("order", "order", null, true, null),
            ResponseField.forInt("picHeight", "picHeight", null, true, null),
            ResponseField.forInt("picWidth", "picWidth", null, true, null),
            ResponseField.forObject("picturePath", "picturePath", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("slaveTitle", "slaveTitle", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forObject("targetInfo", "targetInfo", null, true, null),
            ResponseField.forString("title", "title", null, true, null)
        )

        /**
         * Builds the fragment from a reader on its object; a null __typename throws through !!,
         * and every other field may come back null.
         */
        operator fun invoke(reader: ResponseReader): LayoutTemplateData = reader.run {
            // price and suggestPrice come from readDouble, so a whole number such as 199 becomes
            // 199.0. picturePath and targetInfo are null when the response has null there;
            // otherwise the nested invokes build them.
            LayoutTemplateData(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                act = readString(RESPONSE_FIELDS[1]),
                color = readString(RESPONSE_FIELDS[2]),
                displayDef = readString(RESPONSE_FIELDS[3]),
                link = readString(RESPONSE_FIELDS[4]),
                order = readInt(RESPONSE_FIELDS[5]),
                picHeight = readInt(RESPONSE_FIELDS[6]),
                picWidth = readInt(RESPONSE_FIELDS[7]),
                picturePath = readObject<PicturePath>(RESPONSE_FIELDS[8]) { reader: ResponseReader -> PicturePath(reader) },
                price = readDouble(RESPONSE_FIELDS[9]),
                salePageId = readInt(RESPONSE_FIELDS[10]),
                slaveTitle = readString(RESPONSE_FIELDS[11]),
                suggestPrice = readDouble(RESPONSE_FIELDS[12]),
                targetInfo = readObject<TargetInfo>(RESPONSE_FIELDS[13]) { reader: ResponseReader -> TargetInfo(reader) },
                title = readString(RESPONSE_FIELDS[14])
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper so the fragment can be parsed wherever a mapper is
         * expected.
         */
        fun Mapper(): ResponseFieldMapper<LayoutTemplateData> = ResponseFieldMapper.invoke { reader -> LayoutTemplateData(reader) }
    }

    /**
     * All four data fields are nullable strings, lastUpdatedTime included, so no date parsing
     * happens here.
     */
    data class PicturePath(
        val __typename: String = "PicturePath",
        val fullUrl: String?,
        val imagePath: String?,
        val lastUpdatedTime: String?,
        val rootUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PicturePath.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PicturePath.fullUrl)
            writer.writeString(RESPONSE_FIELDS[2], this@PicturePath.imagePath)
            writer.writeString(RESPONSE_FIELDS[3], this@PicturePath.lastUpdatedTime)
            writer.writeString(RESPONSE_FIELDS[4], this@PicturePath.rootUrl)
        }

        companion object {
            /**
             * Indices 1 to 4 follow the constructor order fullUrl, imagePath, lastUpdatedTime,
             * rootUrl and the picturePath block of FRAGMENT_DEFINITION.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullUrl", "fullUrl", null, true, null),
                ResponseField.forString("imagePath", "imagePath", null, true, null),
                ResponseField.forString("lastUpdatedTime", "lastUpdatedTime", null, true, null),
                ResponseField.forString("rootUrl", "rootUrl", null, true, null)
            )

            /**
             * Called by the outer invoke with the nested reader for index 8; a null __typename
             * throws through !!.
             */
            operator fun invoke(reader: ResponseReader): PicturePath = reader.run {
                PicturePath(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fullUrl = readString(RESPONSE_FIELDS[1]),
                    imagePath = readString(RESPONSE_FIELDS[2]),
                    lastUpdatedTime = readString(RESPONSE_FIELDS[3]),
                    rootUrl = readString(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Lets the nested object be parsed on its own through a mapper, like the outer
             * fragment.
             */
            fun Mapper(): ResponseFieldMapper<PicturePath> = ResponseFieldMapper.invoke { reader -> PicturePath(reader) }
        }
    }

    /**
     * targetPosition is the only int; the other four target fields are nullable strings.
     */
    data class TargetInfo(
        val __typename: String = "TargetInfo",
        val targetAct: String?,
        val targetId: String?,
        val targetPosition: Int?,
        val targetProperty: String?,
        val targetType: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TargetInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@TargetInfo.targetAct)
            writer.writeString(RESPONSE_FIELDS[2], this@TargetInfo.targetId)
            // targetPosition uses writeInt to match its forInt entry at index 3.
            writer.writeInt(RESPONSE_FIELDS[3], this@TargetInfo.targetPosition)
            writer.writeString(RESPONSE_FIELDS[4], this@TargetInfo.targetProperty)
            writer.writeString(RESPONSE_FIELDS[5], this@TargetInfo.targetType)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("targetAct", "targetAct", null, true, null),
                ResponseField.forString("targetId", "targetId", null, true, null),
                ResponseField.forInt("targetPosition", "targetPosition", null, true, null),
                ResponseField.forString("targetProperty", "targetProperty", null, true, null),
                ResponseField.forString("targetType", "targetType", null, true, null)
            )

            /**
             * Called by the outer invoke with the nested reader for index 13; a null __typename
             * throws through !!.
             */
            operator fun invoke(reader: ResponseReader): TargetInfo = reader.run {
                TargetInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    targetAct = readString(RESPONSE_FIELDS[1]),
                    targetId = readString(RESPONSE_FIELDS[2]),
                    targetPosition = readInt(RESPONSE_FIELDS[3]),
                    targetProperty = readString(RESPONSE_FIELDS[4]),
                    targetType = readString(RESPONSE_FIELDS[5])
                )
            }

            /**
             * Mapper over invoke for parsing TargetInfo on its own.
             */
            fun Mapper(): ResponseFieldMapper<TargetInfo> = ResponseFieldMapper.invoke { reader -> TargetInfo(reader) }
        }
    }

}
