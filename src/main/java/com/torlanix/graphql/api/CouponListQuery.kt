/*
 * Defines an Apollo GraphQL query for one shop's coupon list and maps the reply into nested data
 * classes. CouponList holds a feed of Feed entries, each wrapping at most one Coupon, whose start
 * and end dates are objects holding a Long timestamp. The query instance supplies shopId as its
 * only variable, together with the query text, identifier and operation name. Parsing goes from
 * parse through SimpleOperationResponseParser into Data(reader) and then down one reader per
 * level, while every marshaller writes the same fields back by the same RESPONSE_FIELDS indices.
 * At each level, lists and every field except __typename may be null.
 */
package com.torlanix.graphql.api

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the shop's coupons (the start-up coupon dialog looks for its first-download one).
 */
data class CouponListQuery(
    val shopId: Int
) : Query<CouponListQuery.Data, CouponListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@CouponListQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@CouponListQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Creates a new mapper on every call. It behaves the same as Data.Mapper(), since both enter
     * parsing at Data(reader).
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end here. ByteString input is first copied into a Buffer, and the
     * forms without adapters pass ScalarTypeAdapters.DEFAULT; this query declares no custom-scalar
     * fields.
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
     * Uses the same flags as the adapter overload above: no persisted-query mode, with the full
     * query document included.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val couponList: CouponList?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.couponList?.marshaller())
        }

        companion object {
            /**
             * shopId is a reference to the operation variable of that name, not a literal.
             * couponList is optional, so a null reply yields Data(couponList = null).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("couponList", "couponList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    couponList = readObject<CouponList>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CouponList(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class CouponList(
        val __typename: String = "CouponList",
        val feed: List<Feed?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CouponList.__typename)
            // A null feed reaches the lambda as null, so no items are emitted. A null element goes
            // through writeObject(null), so feed [Feed(a), null] writes two items with the second
            // one null.
            writer.writeList(RESPONSE_FIELDS[1], this@CouponList.feed) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null)
            )

            /**
             * readList calls the item lambda once per element of the JSON array, and each element
             * goes through readObject. A JSON null element becomes a null entry, which is why the
             * type is List<Feed?>. A null feed key gives a null list, and an empty array gives an
             * empty list.
             */
            operator fun invoke(reader: ResponseReader): CouponList = reader.run {
                CouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    feed = readList<Feed>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Feed> { reader: ResponseReader -> Feed(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<CouponList> = ResponseFieldMapper.invoke { reader -> CouponList(reader) }
        }
    }

    data class Feed(
        val __typename: String = "Feed",
        val coupon: Coupon?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Feed.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Feed.coupon?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("coupon", "coupon", null, true, null)
            )

            /**
             * coupon is optional, so a feed entry without one is kept as Feed(coupon = null).
             */
            operator fun invoke(reader: ResponseReader): Feed = reader.run {
                Feed(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    coupon = readObject<Coupon>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Coupon(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Feed> = ResponseFieldMapper.invoke { reader -> Feed(reader) }
        }
    }

    data class Coupon(
        val __typename: String = "Coupon",
        val id: Int?,
        val kind: String?,
        val useStartDate: UseStartDate?,
        val useEndDate: UseEndDate?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order: id as an Int, kind as a String, then each date
         * object through its own marshaller, or null when the date is missing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Coupon.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Coupon.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Coupon.kind)
            writer.writeObject(RESPONSE_FIELDS[3], this@Coupon.useStartDate?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@Coupon.useEndDate?.marshaller())
        }

        companion object {
            /**
             * Changing a field's server type means changing its forX factory here, the readX call
             * in invoke and the writeX call in marshaller together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("kind", "kind", null, true, null),
                ResponseField.forObject("useStartDate", "useStartDate", null, true, null),
                ResponseField.forObject("useEndDate", "useEndDate", null, true, null)
            )

            /**
             * Each field is read independently, so a coupon can have a start date but no end date.
             * Only a missing __typename makes this reader throw.
             */
            operator fun invoke(reader: ResponseReader): Coupon = reader.run {
                Coupon(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readInt(RESPONSE_FIELDS[1]),
                    kind = readString(RESPONSE_FIELDS[2]),
                    useStartDate = readObject<UseStartDate>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> UseStartDate(reader) },
                    useEndDate = readObject<UseEndDate>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> UseEndDate(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Coupon> = ResponseFieldMapper.invoke { reader -> Coupon(reader) }
        }
    }

    /**
     * Holds one Long read with readLong. The number is passed on as it came, with no unit or
     * time-zone handling here.
     */
    data class UseStartDate(
        val __typename: String = "UseStartDate",
        val timestamp: Long?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@UseStartDate.__typename)
            writer.writeLong(RESPONSE_FIELDS[1], this@UseStartDate.timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("timestamp", "timestamp", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): UseStartDate = reader.run {
                UseStartDate(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    timestamp = readLong(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<UseStartDate> = ResponseFieldMapper.invoke { reader -> UseStartDate(reader) }
        }
    }

    /**
     * Same shape and parsing as UseStartDate, kept as a separate type for the useEndDate
     * selection.
     */
    data class UseEndDate(
        val __typename: String = "UseEndDate",
        val timestamp: Long?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@UseEndDate.__typename)
            writer.writeLong(RESPONSE_FIELDS[1], this@UseEndDate.timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("timestamp", "timestamp", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): UseEndDate = reader.run {
                UseEndDate(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    timestamp = readLong(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<UseEndDate> = ResponseFieldMapper.invoke { reader -> UseEndDate(reader) }
        }
    }

    companion object {
        /**
         * Returned by operationId(). The composer uses it only when autoPersistQueries is true.
         */
        const val OPERATION_ID: String = "9e16e83bff4d011ab61a22fc530aabc6298b5b3db08ac32a64ed8e964b4174ce"

        /**
         * Selection names must match the response names in every RESPONSE_FIELDS array above.
         * ${'$'} escapes the dollar sign from Kotlin templates, trimMargin drops the | margins,
         * and minify compacts the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query couponList(${'$'}shopId: Int!) {
        |  couponList(shopId: ${'$'}shopId) {
        |    __typename
        |    feed {
        |      __typename
        |      coupon {
        |        __typename
        |        id
        |        kind
        |        useStartDate {
        |          __typename
        |          timestamp
        |        }
        |        useEndDate {
        |          __typename
        |          timestamp
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name couponList declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "couponList"
        }
    }
}
