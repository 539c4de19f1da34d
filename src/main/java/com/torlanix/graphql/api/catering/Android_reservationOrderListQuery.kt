/*
 * Builds the GraphQL query for a member's catering reservation orders in one shop, and maps the
 * reply into Data, Catering and a list of ReservationOrder objects. shopId is the only variable.
 * It is written by the input marshaller and bound to the catering field's argument in Data's
 * RESPONSE_FIELDS, and the member is not passed as a variable. parse() hands the reply to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper(), then Catering,
 * then each order. OPERATION_ID is a fixed string, not computed from QUERY_DOCUMENT, so editing
 * the query leaves it unchanged. Each class shares one RESPONSE_FIELDS index order between its
 * reader and its marshaller.
 */
package com.torlanix.graphql.api.catering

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

/**
 * Covers the shadowed reader lambda parameters, the __typename properties, and the explicit type
 * arguments on readObject and readList.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the signed-in member's catering reservation orders for the CMS catering orders module: each
 * order's state, the reserved date and time, its descriptions, its store and the link to its detail.
 */
data class Android_reservationOrderListQuery(
    val shopId: Int
) : Query<Android_reservationOrderListQuery.Data, Android_reservationOrderListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map on each call whose single entry is shopId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_reservationOrderListQuery.shopId
        }

        // Writes shopId as the Int the query declares as Int!.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_reservationOrderListQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse path ends up calling this mapper, which starts the reader chain at Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Declared to throw IOException from reading the source. The ByteString and default-adapter
     * overloads below all delegate here.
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

    /**
     * Uses autoPersistQueries false and withQueryDocument true, matching the no-argument overload,
     * so the full query text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val catering: Catering?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.catering?.marshaller())
        }

        companion object {
            /**
             * catering is optional and binds its shopId argument to the request variable of that
             * name. A null reply gives Data(null).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("catering", "catering", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * reader.run lets readObject resolve against the outer reader, while the lambda's
             * reader parameter is the nested reader handed to Catering.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    catering = readObject<Catering>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> Catering(reader) }
                )
            }

            /**
             * Returns a mapper equivalent to the query's responseFieldMapper().
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class Catering(
        val __typename: String = "Catering",
        val reservationOrders: List<ReservationOrder?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Catering.__typename)
            // Each order goes through its own marshaller, and a null order reaches writeObject as
            // null through it?.marshaller().
            writer.writeList(RESPONSE_FIELDS[1], this@Catering.reservationOrders) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * reservationOrders takes no arguments and is optional, so Catering may hold a null
             * list.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("reservationOrders", "reservationOrders", null, true, null)
            )

            /**
             * The list is not filtered. A reply of [o1, null] keeps both entries, so the list and
             * its items can each be null.
             */
            operator fun invoke(reader: ResponseReader): Catering = reader.run {
                Catering(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    reservationOrders = readList<ReservationOrder>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ReservationOrder> { reader: ResponseReader -> ReservationOrder(reader) } }
                )
            }
        }
    }

    data class ReservationOrder(
        val __typename: String = "CateringReservationOrder",
        val id: String?,
        val serviceType: String?,
        val state: String?,
        val stateText: String?,
        val reservationDate: String?,
        val reservationTime: String?,
        val descriptions: List<String?>?,
        val storeImageUrl: String?,
        val brandName: String?,
        val linkUrl: String?
    ) {
        /**
         * Writes the eleven fields by index in the same order as RESPONSE_FIELDS and the reader.
         * Inserting a field shifts every later index in all three places, and the field must also
         * be added to QUERY_DOCUMENT.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ReservationOrder.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ReservationOrder.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ReservationOrder.serviceType)
            writer.writeString(RESPONSE_FIELDS[3], this@ReservationOrder.state)
            writer.writeString(RESPONSE_FIELDS[4], this@ReservationOrder.stateText)
            writer.writeString(RESPONSE_FIELDS[5], this@ReservationOrder.reservationDate)
            writer.writeString(RESPONSE_FIELDS[6], this@ReservationOrder.reservationTime)
            // descriptions are written as plain strings, and items?.forEach writes nothing for a
            // null list.
            writer.writeList(RESPONSE_FIELDS[7], this@ReservationOrder.descriptions) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            writer.writeString(RESPONSE_FIELDS[8], this@ReservationOrder.storeImageUrl)
            writer.writeString(RESPONSE_FIELDS[9], this@ReservationOrder.brandName)
            writer.writeString(RESPONSE_FIELDS[10], this@ReservationOrder.linkUrl)
        }

        companion object {
            /**
             * Every field except __typename is optional, so any of id, state, reservationDate,
             * linkUrl and the rest can be null in a parsed order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forString("state", "state", null, true, null),
                ResponseField.forString("stateText", "stateText", null, true, null),
                ResponseField.forString("reservationDate", "reservationDate", null, true, null),
                ResponseField.forString("reservationTime", "reservationTime", null, true, null),
                ResponseField.forList("descriptions", "descriptions", null, true, null),
                ResponseField.forString("storeImageUrl", "storeImageUrl", null, true, null),
                ResponseField.forString("brandName", "brandName", null, true, null),
                ResponseField.forString("linkUrl", "linkUrl", null, true, null)
            )

            /**
             * __typename is forced with !! and throws when missing. The other ten fields are read
             * as nullable values, with descriptions kept as an unfiltered list that may contain
             * nulls.
             */
            operator fun invoke(reader: ResponseReader): ReservationOrder = reader.run {
                ReservationOrder(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readString(RESPONSE_FIELDS[1]),
                    serviceType = readString(RESPONSE_FIELDS[2]),
                    state = readString(RESPONSE_FIELDS[3]),
                    stateText = readString(RESPONSE_FIELDS[4]),
                    reservationDate = readString(RESPONSE_FIELDS[5]),
                    reservationTime = readString(RESPONSE_FIELDS[6]),
                    descriptions = readList<String>(RESPONSE_FIELDS[7]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                    storeImageUrl = readString(RESPONSE_FIELDS[8]),
                    brandName = readString(RESPONSE_FIELDS[9]),
                    linkUrl = readString(RESPONSE_FIELDS[10])
                )
            }
        }
    }

    companion object {
        /**
         * A fixed value returned by operationId(). It is not derived from QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "e7c067e5eb853294acf814ae0914de46bb416c065d8e60a00d8eb84e637d8e09"

        /**
         * trimMargin strips each line up to and including its leading |, and the result is then
         * minified.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_reservationOrderList(${'$'}shopId: Int!) {
        |  catering(shopId: ${'$'}shopId) {
        |    __typename
        |    reservationOrders {
        |      __typename
        |      id
        |      serviceType
        |      state
        |      stateText
        |      reservationDate
        |      reservationTime
        |      descriptions
        |      storeImageUrl
        |      brandName
        |      linkUrl
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * The name matches the operation name declared inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_reservationOrderList"
        }
    }
}
