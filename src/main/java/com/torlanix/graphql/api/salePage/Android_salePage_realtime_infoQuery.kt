/*
 * Builds an Apollo GraphQL query that fetches one sale page's current prices, selling status and
 * stock quantities, selected by shop id, sale page id and source. The Apollo runtime takes the
 * variables, minified document and name from this object, and composeRequestBody serializes them
 * into the request. parse hands the response to SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, then SalePage, RealTimeData and SellingQty from nested
 * readers. Each nested type pairs a RESPONSE_FIELDS array with an invoke reader and a marshaller
 * that address fields by the same index, so the arrays, readers, marshallers and QUERY_DOCUMENT
 * must be changed together.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.type.SalePageSourceType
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
 * The suppressions cover the reader lambdas that rebind the name reader, the __typename and
 * RESPONSE_FIELDS names, and calls such as readObject<SalePage> that state their type argument
 * explicitly.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * A sale page's real-time part (SalePageRepo.querySalePage): its current prices and status
 * (productdetail.SalePageRealTimeDataResponse) and the selling quantities (the first entry's stock).
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $shopId, $salePageId and $source names declared in
        // QUERY_DOCUMENT, because RESPONSE_FIELDS in Data refers to them by those names; source is
        // kept here as the enum itself.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_salePage_realtime_infoQuery.shopId
            this["salePageId"] = this@Android_salePage_realtime_infoQuery.salePageId
            this["source"] = this@Android_salePage_realtime_infoQuery.source
        }

        // Writes the JSON variables sent with the request; source goes out as its rawValue string,
        // which is the form the SalePageSourceType! variable expects.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_salePage_realtime_infoQuery.shopId)
            writer.writeString("salePageId", this@Android_salePage_realtime_infoQuery.salePageId)
            writer.writeString("source", this@Android_salePage_realtime_infoQuery.source.rawValue)
        }
    }

    /**
     * The id is the plain operation name, the same text that OPERATION_NAME returns.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This mapper is the entry point the response parser uses to turn the top-level data object
     * into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the raw and the wrapped result type, so it is returned unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads all end up here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString is written into a fresh Buffer so that it can go through the BufferedSource
     * path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The default adapters are enough because the query uses only built-in scalars and one enum.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false then true sends the full query document with automatic persisted queries off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose persisted-query mode and whether the document text goes into the
     * body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        // A null salePage gives a null marshaller, so the field is written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        companion object {
            /**
             * Each argument entry points at a variable by name, and Apollo resolves it against
             * valueMap when reading or caching; the true flag makes salePage nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "salePageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageId"),
                    "source" to mapOf<String, Any>("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * readObject returns null when the response has salePage set to null, so Data can hold
             * no page.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    salePage = readObject<SalePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SalePage(reader) }
                )
            }

            /**
             * Builds the same mapper as responseFieldMapper, for code that needs Data's mapper
             * without a query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /** The sale page's real-time selections. */
    data class SalePage(
        val __typename: String = "SalePage",
        val realTimeData: RealTimeData?,
        val sellingQty: List<SellingQty?>?
    ) {
        /**
         * The indexes 0 to 2 must keep the order of RESPONSE_FIELDS below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.realTimeData?.marshaller())
            // When sellingQty is null, value is null and nothing is iterated; null entries inside
            // the list are written as null objects, so the list keeps its length.
            writer.writeList(RESPONSE_FIELDS[2], this@SalePage.sellingQty) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Only __typename is marked non-nullable, and realTimeData and sellingQty may be
             * absent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("realTimeData", "realTimeData", null, true, null),
                ResponseField.forList("sellingQty", "sellingQty", null, true, null)
            )

            /**
             * The !! throws a NullPointerException if the response lacks __typename; the
             * "SalePage" default applies only when the class is built directly, not when it is
             * read.
             */
            operator fun invoke(reader: ResponseReader): SalePage = reader.run {
                SalePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    realTimeData = readObject<RealTimeData>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> RealTimeData(reader) },
                    sellingQty = readList<SellingQty>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<SellingQty> { reader: ResponseReader -> SellingQty(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper.invoke { reader -> SalePage(reader) }
        }
    }

    /** The current prices (single, and the lowest/highest over the SKUs) and the selling status. */
    data class RealTimeData(
        val __typename: String = "SalePageRealTimeData",
        val suggestPrice: Double?,
        val price: Double?,
        val minPrice: Double?,
        val minSuggestPrice: Double?,
        val maxPrice: Double?,
        val maxSuggestPrice: Double?,
        val statusDef: String?
    ) {
        /**
         * Writes the same eight fields in the order the reader reads them, so a read-then-write
         * round trip keeps every value.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RealTimeData.__typename)
            writer.writeDouble(RESPONSE_FIELDS[1], this@RealTimeData.suggestPrice)
            writer.writeDouble(RESPONSE_FIELDS[2], this@RealTimeData.price)
            writer.writeDouble(RESPONSE_FIELDS[3], this@RealTimeData.minPrice)
            writer.writeDouble(RESPONSE_FIELDS[4], this@RealTimeData.minSuggestPrice)
            writer.writeDouble(RESPONSE_FIELDS[5], this@RealTimeData.maxPrice)
            writer.writeDouble(RESPONSE_FIELDS[6], this@RealTimeData.maxSuggestPrice)
            writer.writeString(RESPONSE_FIELDS[7], this@RealTimeData.statusDef)
        }

        companion object {
            /**
             * Every price and statusDef is nullable; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("minPrice", "minPrice", null, true, null),
                ResponseField.forDouble("minSuggestPrice", "minSuggestPrice", null, true, null),
                ResponseField.forDouble("maxPrice", "maxPrice", null, true, null),
                ResponseField.forDouble("maxSuggestPrice", "maxSuggestPrice", null, true, null),
                ResponseField.forString("statusDef", "statusDef", null, true, null)
            )

            /**
             * readDouble returns null for a null or missing price, so callers must handle each of
             * the six prices being absent on its own.
             */
            operator fun invoke(reader: ResponseReader): RealTimeData = reader.run {
                RealTimeData(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    suggestPrice = readDouble(RESPONSE_FIELDS[1]),
                    price = readDouble(RESPONSE_FIELDS[2]),
                    minPrice = readDouble(RESPONSE_FIELDS[3]),
                    minSuggestPrice = readDouble(RESPONSE_FIELDS[4]),
                    maxPrice = readDouble(RESPONSE_FIELDS[5]),
                    maxSuggestPrice = readDouble(RESPONSE_FIELDS[6]),
                    statusDef = readString(RESPONSE_FIELDS[7])
                )
            }

            fun Mapper(): ResponseFieldMapper<RealTimeData> = ResponseFieldMapper.invoke { reader -> RealTimeData(reader) }
        }
    }

    /** One selling entry: the quantity in stock. */
    data class SellingQty(
        val __typename: String = "SellingQty",
        val stockQty: Int?
    ) {
        /**
         * stockQty may be null, and writeInt then writes a null field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SellingQty.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SellingQty.stockQty)
        }

        companion object {
            /**
             * Both field names must appear in the sellingQty selection of QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null)
            )

            /**
             * As in the other types, a missing __typename makes the !! throw while the read is
             * still in progress.
             */
            operator fun invoke(reader: ResponseReader): SellingQty = reader.run {
                SellingQty(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    stockQty = readInt(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<SellingQty> = ResponseFieldMapper.invoke { reader -> SellingQty(reader) }
        }
    }
    companion object {
        /**
         * Matches the operation name written in QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "android_salePage_realtime_info"

        /**
         * The ${'$'} pieces put a literal $ into the raw string, trimMargin removes the leading |
         * markers, and the minified text is built once when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_salePage_realtime_info(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
        |  salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
        |    __typename
        |    realTimeData {
        |      __typename
        |      suggestPrice
        |      price
        |      minPrice
        |      minSuggestPrice
        |      maxPrice
        |      maxSuggestPrice
        |      statusDef
        |    }
        |    sellingQty {
        |      __typename
        |      stockQty
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * The name is the same string as OPERATION_ID.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_realtime_info"
        }
    }
}
