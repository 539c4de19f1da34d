/*
 * Turns one promotion object of a GraphQL response into an immutable value and writes it back.
 * invoke reads the ten fields through RESPONSE_FIELDS and marshaller writes them by the same
 * indices, so the array order binds the two. The two time fields are the custom scalar
 * CustomType.TIMESTAMP, so turning them into Timestamp goes through the adapter the Apollo client
 * holds for that scalar. Only __typename and id are required; everything else may be null.
 */
package com.torlanix.graphql.api.fragment

import app.timestamp.Timestamp
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * The Promotion fragment: a shop category's promotion (name, text, period, condition types, rule
 * texts and whether the promotion engine runs it), as ShopCategoryPromotion flattens it.
 */
data class Promotion(
    val __typename: String = "Promotion",
    val id: Int,
    val name: String?,
    val description: String?,
    val startTime: Timestamp?,
    val endTime: Timestamp?,
    val promotionConditionDiscountType: String?,
    val promotionConditionType: String?,
    val rules: List<String?>?,
    val isPromotionEngine: Boolean?,
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Promotion.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Promotion.id)
        writer.writeString(RESPONSE_FIELDS[2], this@Promotion.name)
        writer.writeString(RESPONSE_FIELDS[3], this@Promotion.description)
        // RESPONSE_FIELDS is typed as plain ResponseField, so the entries at indices 4 and 5,
        // built with forCustomType, are cast back to CustomTypeField. Putting another kind of
        // field in those slots would throw ClassCastException here and in invoke.
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Promotion.startTime)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Promotion.endTime)
        writer.writeString(RESPONSE_FIELDS[6], this@Promotion.promotionConditionDiscountType)
        writer.writeString(RESPONSE_FIELDS[7], this@Promotion.promotionConditionType)
        // A null rules list writes null for the field; otherwise each rule, null entries included,
        // is written as a list string.
        writer.writeList(RESPONSE_FIELDS[8], this@Promotion.rules) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeString(it) }
        }
        writer.writeBoolean(RESPONSE_FIELDS[9], this@Promotion.isPromotionEngine)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment Promotion on Promotion {
            |  __typename
            |  id
            |  name
            |  description
            |  startTime
            |  endTime
            |  promotionConditionDiscountType
            |  promotionConditionType
            |  rules
            |  isPromotionEngine
            |}
        """.trimMargin()

        /**
         * Index 1, id, is the only required entry besides __typename, and both are forced with !!
         * in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
            ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
            ResponseField.forList("rules", "rules", null, true, null),
            ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null),
        )

        /**
         * A missing id or __typename fails the read with a NullPointerException. rules keeps any
         * null elements, which matches its List<String?> type.
         */
        operator fun invoke(reader: ResponseReader): Promotion = reader.run {
            Promotion(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readInt(RESPONSE_FIELDS[1])!!,
                name = readString(RESPONSE_FIELDS[2]),
                description = readString(RESPONSE_FIELDS[3]),
                startTime = readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                endTime = readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                promotionConditionDiscountType = readString(RESPONSE_FIELDS[6]),
                promotionConditionType = readString(RESPONSE_FIELDS[7]),
                rules = readList<String>(RESPONSE_FIELDS[8]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                isPromotionEngine = readBoolean(RESPONSE_FIELDS[9])
            )
        }
    }
}
