/*
 * Maps one promotion-price object of a GraphQL response to an immutable value and back: a price
 * with its engine id, member collection, validity window and label. invoke reads the seven fields
 * through RESPONSE_FIELDS, Mapper hands invoke to the Apollo runtime, and marshaller writes the
 * fields by the same indices. SalePage does not read these fields itself; its nested
 * PromotionPrice wrapper calls this class's invoke through readFragment.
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
 * The PromotionPrice fragment: a member price a promotion engine gives a product, with its label
 * and validity.
 */
data class PromotionPrice(
    val __typename: String = "PromotionPrice",
    val promotionEngineId: Int?,
    val memberCollectionId: String?,
    val price: Double?,
    val startDateTime: Timestamp?,
    val endDateTime: Timestamp?,
    val label: String?,
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PromotionPrice.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@PromotionPrice.promotionEngineId)
        writer.writeString(RESPONSE_FIELDS[2], this@PromotionPrice.memberCollectionId)
        writer.writeDouble(RESPONSE_FIELDS[3], this@PromotionPrice.price)
        // Indices 4 and 5 are built with forCustomType, so the cast back to CustomTypeField holds
        // only while the array keeps that order.
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@PromotionPrice.startDateTime)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@PromotionPrice.endDateTime)
        writer.writeString(RESPONSE_FIELDS[6], this@PromotionPrice.label)
    }

    companion object {
        /**
         * Every entry except __typename is optional, so a price with no engine id, window or label
         * still parses.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("promotionEngineId", "promotionEngineId", null, true, null),
            ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("label", "label", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment PromotionPrice on PromotionPrice {
            |  __typename
            |  promotionEngineId
            |  memberCollectionId
            |  price
            |  startDateTime
            |  endDateTime
            |  label
            |}
            """.trimMargin()

        /**
         * startDateTime and endDateTime are converted by the adapter registered for
         * CustomType.TIMESTAMP, and a null value stays null.
         */
        operator fun invoke(reader: ResponseReader): PromotionPrice = reader.run {
            PromotionPrice(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                promotionEngineId = readInt(RESPONSE_FIELDS[1]),
                memberCollectionId = readString(RESPONSE_FIELDS[2]),
                price = readDouble(RESPONSE_FIELDS[3]),
                startDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                endDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                label = readString(RESPONSE_FIELDS[6]),
            )
        }

        fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper.invoke { reader -> PromotionPrice(reader) }
    }
}
