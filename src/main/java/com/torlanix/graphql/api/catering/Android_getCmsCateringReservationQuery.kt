/*
 * Builds the GraphQL query for a shop's catering reservation setup and maps the reply into Data,
 * Catering, Reservation and Store objects. The shop id is the only variable. The input marshaller
 * writes it, and Data's RESPONSE_FIELDS binds it as the catering field's argument. Every parse
 * overload ends in SimpleOperationResponseParser, which builds Data through responseFieldMapper()
 * and descends one nested reader per level. OPERATION_ID is a fixed string and is not computed
 * from QUERY_DOCUMENT, so editing the document leaves the id as it is. Each data class keeps a
 * RESPONSE_FIELDS array whose indices its reader and marshaller share.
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
 * Covers the reader lambda parameters that shadow the outer reader, the __typename properties, and
 * the explicit type arguments on readObject and readList below.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the shop's catering reservation for the CMS catering module: the stores that take
 * reservations and the dates open for them.
 */
data class Android_getCmsCateringReservationQuery(
    val shopId: Int
) : Query<Android_getCmsCateringReservationQuery.Data, Android_getCmsCateringReservationQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with shopId as its only entry.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getCmsCateringReservationQuery.shopId
        }

        // Writes shopId as the Int the query declares as Int!.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getCmsCateringReservationQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Declared to throw IOException, which can arise while reading the source. The other three
     * parse overloads convert their input and delegate here.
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
     * Calls the composer directly with autoPersistQueries false and withQueryDocument true, the
     * same values the no-argument overload uses, so the full query text is sent.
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
             * catering is optional, and its argument map binds its shopId argument to the request
             * variable of that name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("catering", "catering", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * reader.run lets readObject resolve against the outer reader. The lambda's own reader
             * parameter is the nested reader that Catering consumes.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    catering = readObject<Catering>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> Catering(reader) }
                )
            }

            /**
             * Returns a mapper equivalent to the query's responseFieldMapper(), as a second way to
             * build Data from a reader.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class Catering(
        val __typename: String = "Catering",
        val reservation: Reservation?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Catering.__typename)
            // A null reservation is written as a null object through the safe call.
            writer.writeObject(RESPONSE_FIELDS[1], this@Catering.reservation?.marshaller())
        }

        companion object {
            /**
             * reservation takes no arguments (null map) and is optional, so Catering can hold a
             * null reservation.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("reservation", "reservation", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Catering = reader.run {
                Catering(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    reservation = readObject<Reservation>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Reservation(reader) }
                )
            }
        }
    }

    data class Reservation(
        val __typename: String = "CateringReservation",
        val stores: List<Store?>?,
        val reservableDates: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Reservation.__typename)
            // Each store goes through its own marshaller, and a null entry reaches writeObject as
            // null through it?.marshaller(). reservableDates are written as plain strings.
            writer.writeList(RESPONSE_FIELDS[1], this@Reservation.stores) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[2], this@Reservation.reservableDates) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("stores", "stores", null, true, null),
                ResponseField.forList("reservableDates", "reservableDates", null, true, null)
            )

            /**
             * Neither list is filtered, unlike the back-in-stock SKU list. A reply of [s1, null]
             * keeps two entries, so stores and reservableDates can hold null items as well as
             * being null themselves.
             */
            operator fun invoke(reader: ResponseReader): Reservation = reader.run {
                Reservation(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    stores = readList<Store>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Store> { reader: ResponseReader -> Store(reader) } },
                    reservableDates = readList<String>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readString() }
                )
            }
        }
    }

    data class Store(
        val __typename: String = "CateringStore",
        val storeId: String?,
        val storeName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Store.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Store.storeId)
            writer.writeString(RESPONSE_FIELDS[2], this@Store.storeName)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("storeId", "storeId", null, true, null),
                ResponseField.forString("storeName", "storeName", null, true, null)
            )

            /**
             * __typename is forced with !! and throws when missing. storeId and storeName are
             * optional and may each be null.
             */
            operator fun invoke(reader: ResponseReader): Store = reader.run {
                Store(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    storeId = readString(RESPONSE_FIELDS[1]),
                    storeName = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        /**
         * A fixed value returned by operationId(). Unlike the hashed ids elsewhere, it is not
         * recomputed from QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "7bef464cd200fadc901f75b86e804969cac810f8bba37d7b4c866da7690be1c7"

        /**
         * trimMargin removes everything up to and including each leading |, so the source
         * indentation never reaches the minifier or the request.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getCmsCateringReservation(${'$'}shopId: Int!) {
        |  catering(shopId: ${'$'}shopId) {
        |    __typename
        |    reservation {
        |      __typename
        |      stores {
        |        __typename
        |        storeId
        |        storeName
        |      }
        |      reservableDates
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * The name matches the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getCmsCateringReservation"
        }
    }
}
