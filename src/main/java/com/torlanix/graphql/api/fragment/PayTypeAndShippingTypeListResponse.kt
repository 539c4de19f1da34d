/*
 * Converts the PayTypeAndShippingTypeListResponse GraphQL fragment between an Apollo response and
 * Kotlin objects. It holds two nullable lists, one of PayType and one of ShippingType, and each
 * item is a pair of typeDef and typeDesc strings. The outer invoke reads each list item through
 * the nested invoke, and marshaller writes each item through the nested marshaller. List elements
 * are non-null by type, which shapes both the read and the write.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The PayTypeAndShippingTypeListResponse fragment: the pay and shipping types a search can be filtered by.
 */
data class PayTypeAndShippingTypeListResponse(
    val __typename: String = "PayTypeAndShippingTypeListResponse",
    val payTypes: List<PayType>?,
    val shippingTypes: List<ShippingType>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PayTypeAndShippingTypeListResponse.__typename)
        // Items are non-null by type, so each one's marshaller is called directly; a null list
        // writes a null value, and an empty list writes an empty one.
        writer.writeList(RESPONSE_FIELDS[1], this@PayTypeAndShippingTypeListResponse.payTypes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[2], this@PayTypeAndShippingTypeListResponse.shippingTypes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
        /**
         * The payTypes and shippingTypes blocks select the same three fields, matching the
         * identical RESPONSE_FIELDS arrays of PayType and ShippingType.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {
            |  __typename
            |  payTypes {
            |    __typename
            |    typeDef
            |    typeDesc
            |  }
            |  shippingTypes {
            |    __typename
            |    typeDef
            |    typeDesc
            |  }
            |}
        """.trimMargin()

        /**
         * Both lists are declared only with forList; the item shape comes from the lambdas in
         * invoke and marshaller.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("payTypes", "payTypes", null, true, null),
            ResponseField.forList("shippingTypes", "shippingTypes", null, true, null)
        )

        /**
         * readList yields nullable items, and the map with !! turns them into the non-null element
         * type. A null entry in either list makes the whole read throw, while a null list stays
         * null. For example, payTypes [a, b] becomes a two-item list, but [a, null] throws.
         */
        operator fun invoke(reader: ResponseReader): PayTypeAndShippingTypeListResponse = reader.run {
            PayTypeAndShippingTypeListResponse(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                payTypes = readList<PayType>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<PayType> { reader: ResponseReader -> PayType(reader) } }?.map { it!! },
                shippingTypes = readList<ShippingType>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<ShippingType> { reader: ResponseReader -> ShippingType(reader) } }?.map { it!! }
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper so callers that take a mapper can parse this
         * fragment.
         */
        fun Mapper(): ResponseFieldMapper<PayTypeAndShippingTypeListResponse> = ResponseFieldMapper.invoke { reader -> PayTypeAndShippingTypeListResponse(reader) }
    }

    /**
     * invoke passes the __typename it reads, so the "PayType" default only applies when the class
     * is built in code without one.
     */
    data class PayType(
        val __typename: String = "PayType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PayType.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PayType.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@PayType.typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * Called once per payTypes entry with that entry's object reader; a null __typename
             * throws through !!.
             */
            operator fun invoke(reader: ResponseReader): PayType = reader.run {
                PayType(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    typeDef = readString(RESPONSE_FIELDS[1]),
                    typeDesc = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PayType> = ResponseFieldMapper.invoke { reader -> PayType(reader) }
        }
    }

    /**
     * Same three fields as PayType but with its own typename default; the two classes share no
     * code, so a field change has to be made in both.
     */
    data class ShippingType(
        val __typename: String = "ShippingType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShippingType.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ShippingType.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@ShippingType.typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * Called once per shippingTypes entry with that entry's object reader; a null
             * __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): ShippingType = reader.run {
                ShippingType(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    typeDef = readString(RESPONSE_FIELDS[1]),
                    typeDesc = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShippingType> = ResponseFieldMapper.invoke { reader -> ShippingType(reader) }
        }
    }

}
