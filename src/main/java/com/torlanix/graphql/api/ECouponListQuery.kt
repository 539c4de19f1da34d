/*
 * Defines an Apollo GraphQL query for a shop's e-coupons and maps the reply into a list of
 * ShopECouponList groups. Each group holds a list of ECouponList entries with discount figures and
 * start and end Timestamps. The query instance supplies shopId as its only variable, plus the
 * query text, identifier and operation name. Parsing runs from parse through
 * SimpleOperationResponseParser into Data(reader), which reads the outer list, then each group's
 * inner list, then each coupon's fields. The two date fields use the custom scalar
 * CustomType.TIMESTAMP, so they are decoded by the adapter that the ScalarTypeAdapters passed to
 * parse hold for that type.
 */
package com.torlanix.graphql.api

import app.timestamp.Timestamp
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the shop's e-coupons (the start-up coupon dialog picks from the first shop's list).
 */
data class ECouponListQuery(
    val shopId: Int
) : Query<ECouponListQuery.Data, ECouponListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@ECouponListQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@ECouponListQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * These two-argument forms are where a caller supplies the CustomType.TIMESTAMP adapter that
     * readCustomType uses for startDateTime and endDateTime. The one-argument forms below use
     * ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Sends the full query text without persisted-query mode, using the default adapters to
     * serialise the Int shopId variable.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val shopECouponList: List<ShopECouponList?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.shopECouponList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The top-level field is itself a list, so Data holds a list rather than a single
             * object. shopId is resolved from this query's variables, not written as a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("shopECouponList", "shopECouponList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Uses two nested readList calls: the outer one yields one ShopECouponList per array
             * element, and each of those reads its own eCouponList array. At both levels a JSON
             * null element becomes a null entry, a null field becomes a null list, and [] becomes
             * an empty list.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopECouponList = readList<ShopECouponList>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject<ShopECouponList> { reader: ResponseReader -> ShopECouponList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class ShopECouponList(
        val __typename: String = "ShopECouponList",
        val eCouponList: List<ECouponList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopECouponList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopECouponList.eCouponList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("eCouponList", "eCouponList", null, true, null)
            )

            /**
             * Applies the same list handling as Data: each element of eCouponList goes through
             * ECouponList(reader), or becomes null for a JSON null element.
             */
            operator fun invoke(reader: ResponseReader): ShopECouponList = reader.run {
                ShopECouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    eCouponList = readList<ECouponList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ECouponList> { reader: ResponseReader -> ECouponList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopECouponList> = ResponseFieldMapper.invoke { reader -> ShopECouponList(reader) }
        }
    }

    /**
     * Holds raw values only. typeDef and discountTypeDef are kept as the server's strings, and
     * both discount figures are nullable Doubles read without range checks, so choosing between
     * percent and price is left to the code that uses this.
     */
    data class ECouponList(
        val __typename: String = "ECouponList",
        val id: Int?,
        val typeDef: String?,
        val discountTypeDef: String?,
        val discountPercent: Double?,
        val discountPrice: Double?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ECouponList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@ECouponList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ECouponList.typeDef)
            writer.writeString(RESPONSE_FIELDS[3], this@ECouponList.discountTypeDef)
            writer.writeDouble(RESPONSE_FIELDS[4], this@ECouponList.discountPercent)
            writer.writeDouble(RESPONSE_FIELDS[5], this@ECouponList.discountPrice)
            // The array is typed ResponseField, so the custom-type entries are cast back to
            // CustomTypeField. Replacing index 6 or 7 with a non-custom factory would make this
            // cast and the matching one in invoke throw ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@ECouponList.startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@ECouponList.endDateTime)
        }

        companion object {
            /**
             * Indices 0 to 7 are shared with marshaller and invoke. Entries 6 and 7 carry
             * CustomType.TIMESTAMP, which selects the scalar adapter for the two dates.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forDouble("discountPercent", "discountPercent", null, true, null),
                ResponseField.forDouble("discountPrice", "discountPrice", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null)
            )

            /**
             * readCustomType passes each non-null date value through the adapter registered for
             * CustomType.TIMESTAMP, while a null date stays null. The other fields are read as
             * plain scalars.
             */
            operator fun invoke(reader: ResponseReader): ECouponList = reader.run {
                ECouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readInt(RESPONSE_FIELDS[1]),
                    typeDef = readString(RESPONSE_FIELDS[2]),
                    discountTypeDef = readString(RESPONSE_FIELDS[3]),
                    discountPercent = readDouble(RESPONSE_FIELDS[4]),
                    discountPrice = readDouble(RESPONSE_FIELDS[5]),
                    startDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
                    endDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                )
            }

            fun Mapper(): ResponseFieldMapper<ECouponList> = ResponseFieldMapper.invoke { reader -> ECouponList(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "c24f582ca9dfaec71bce13e7e54ed02270ea0d657fda067599df996c0b9cf555"

        /**
         * Selection names must match the RESPONSE_FIELDS response names above. ${'$'} yields a
         * literal dollar sign, trimMargin removes the | margins, and minify compacts the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query eCouponList(${'$'}shopId: Int!) {
        |  shopECouponList(shopId: ${'$'}shopId) {
        |    __typename
        |    eCouponList {
        |      __typename
        |      id
        |      typeDef
        |      discountTypeDef
        |      discountPercent
        |      discountPrice
        |      startDateTime
        |      endDateTime
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name eCouponList declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "eCouponList"
        }
    }
}
