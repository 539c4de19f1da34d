/*
 * Builds and parses one GraphQL query that takes a required shop id, optional sale-page ids and an
 * optional group flag, and returns a nullable list of sale pages, each read through the SalePage
 * fragment. The constructor values feed the variables object, whose valueMap and marshaller both
 * leave absent Inputs out. composeRequestBody sends those variables with the full query document.
 * A response goes from parse through SimpleOperationResponseParser to responseFieldMapper, which
 * builds Data, then each TelreMex, then its Fragments, and the marshallers write the same fields
 * back in the same order.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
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
 * Reads sale pages by their ids as product cards (fragment SalePage): a product card's refresh
 * (ProductCardRepo.getProductInfoWithoutSalePageGroup), with or without the pages' groups.
 */
data class Android_getTelreMexByIdQuery(
    val shopId: Int,
    val salePageIds: Input<List<Int>> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent(),
) : Query<Android_getTelreMexByIdQuery.Data, Android_getTelreMexByIdQuery.Data, Operation.Variables> {
    /**
     * Marked transient so the anonymous object, which reads the outer query's properties, is kept
     * out of Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // shopId is always present, and the other two keys appear only when their Input is
        // defined. Example: Android_getTelreMexByIdQuery(5, Input.fromNullable(listOf(1, 2)))
        // gives {shopId=5, salePageIds=[1, 2]} with no includeSalePageGroup key.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getTelreMexByIdQuery.shopId
            if (salePageIds.defined) put("salePageIds", salePageIds.value)
            if (includeSalePageGroup.defined) put("includeSalePageGroup", includeSalePageGroup.value)
        }

        // Writes the same variables as valueMap, in the same order, into the request body's
        // variables object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getTelreMexByIdQuery.shopId)
            if (salePageIds.defined) {
                // A defined but null list skips the let, so writeList gets a null writer instead
                // of a list.
                writer.writeList("salePageIds", salePageIds.value?.let { list ->
                    object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            // Ids are written as Ints in list order; an empty list writes an empty
                            // list.
                            list.forEach { listItemWriter.writeInt(it) }
                        }
                    }
                })
            }
            if (includeSalePageGroup.defined) {
                writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing: each response's root object becomes a Data through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the operation's data and its wrapped type, so the value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads all end here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload can do the work.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean no automatic persisted query and the full query document in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val telreMex: List<TelreMex?>?
    ) : Operation.Data {
        // Null items in the list are written as null objects, so the positions of the items are
        // kept.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.telreMex) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The argument map points each argument of telreMex at the query variable of the same
             * name, so the field's arguments resolve from the variables at read time. The field
             * itself may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("telreMex", "telreMex", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "salePageIds" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageIds"),
                    "includeSalePageGroup" to mapOf<String, Any>("kind" to "Variable", "variableName" to "includeSalePageGroup")), true, null)
            )

            /**
             * A null list stays null, and a null item stays a null entry; every other item becomes
             * a TelreMex.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    telreMex = readList<TelreMex>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject<TelreMex> { reader: ResponseReader -> TelreMex(reader) } }
                )
            }
        }
    }

    data class TelreMex(
        val __typename: String = "SalePage",
        val fragments: Fragments
    ) {
        /**
         * The fragment's fields are written into the same writer after __typename, so they sit
         * beside it rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
            this@TelreMex.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is declared non-null, so a missing value fails here through !!.
             */
            operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
                TelreMex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
            val salePage: com.torlanix.graphql.api.fragment.SalePage
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.salePage.marshaller())
            }

            companion object {
                /**
                 * A fragment field with no type conditions, so the SalePage fragment is read for
                 * every item.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment result throw rather than give a TelreMex without
                 * its sale page.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        salePage = readFragment<com.torlanix.graphql.api.fragment.SalePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.SalePage(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getTelreMexById"

        /**
         * trimMargin strips the leading pipes, and ${'$'} puts a literal dollar sign into the raw
         * string. The three fragment definitions are appended after newlines so that one minified
         * document carries the operation and its fragments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getTelreMexById(${'$'}shopId: Int!, ${'$'}salePageIds: [Int!], ${'$'}includeSalePageGroup: Boolean) {
        |  telreMex(shopId: ${'$'}shopId, salePageIds: ${'$'}salePageIds, includeSalePageGroup: ${'$'}includeSalePageGroup) {
        |    __typename
        |    ...SalePage
        |  }
        |}
        """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.SalePage.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION)

        /**
         * Returns the same name that the query document declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getTelreMexById"
        }
    }
}
