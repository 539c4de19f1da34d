/*
 * Builds the GraphQL query for a shop's brand list and parses its nested levels. ProductBrandList
 * holds sortedList groups; each SortedList holds a key and a list of Value entries; each Value
 * carries a ProductBrandTag fragment when its type matches. shopId is the only variable, and
 * valueMap() and marshaller() both send it. A client sends composeRequestBody() and reads the JSON
 * back with parse(), responseFieldMapper() or Data.Mapper(), and each level reads and writes its
 * fields by RESPONSE_FIELDS index.
 */
package com.torlanix.graphql.api.productBrand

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
 * Reads the shop's A-Z brand list (BrandListRepo): the brands grouped under their index key, each a
 * ProductBrandTag.
 */
data class Android_getProductBrandListQuery(
    val shopId: Int
) : Query<Android_getProductBrandListQuery.Data, Android_getProductBrandListQuery.Data, Operation.Variables> {
    /**
     * Built once per instance from shopId. The data class compares only shopId, never this body
     * property.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Example: shopId 7 gives {shopId=7}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getProductBrandListQuery.shopId
        }

        // Writes the same single key as valueMap(); if a variable is added, both must change
        // together.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getProductBrandListQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reads from the response's data object into Data(reader).
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Each parse overload ends here. ByteString input is copied into an okio Buffer, and the
     * one-argument forms use ScalarTypeAdapters.DEFAULT.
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
     * The two short forms always send the query text without automatic persisted queries; the
     * three-argument form lets the caller choose both settings.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * productBrandList is null when the server returns null for it.
     */
    data class Data(
        val productBrandList: ProductBrandList?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.productBrandList?.marshaller())
        }

        companion object {
            /**
             * productBrandList's shopId argument is taken from the shopId variable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("productBrandList", "productBrandList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    productBrandList = readObject<ProductBrandList>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ProductBrandList(reader) }
                )
            }

            /**
             * Mapper() returns a new mapper that reads the same way as responseFieldMapper(); both
             * call Data(reader).
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * Both the list and its entries may be null, as the type List<SortedList?>? allows.
     */
    data class ProductBrandList(
        val __typename: String = "ProductBrandList",
        val sortedList: List<SortedList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductBrandList.__typename)
            // value?.forEach writes no items for a null list. Each group writes itself through its
            // marshaller(), and a null group is written as a null item.
            writer.writeList(RESPONSE_FIELDS[1], this@ProductBrandList.sortedList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("sortedList", "sortedList", null, true, null)
            )

            /**
             * For each element of sortedList, the item lambda reads that element as an object and
             * builds a SortedList from it.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandList = reader.run {
                ProductBrandList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    sortedList = readList<SortedList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<SortedList> { reader: ResponseReader -> SortedList(reader) } }
                )
            }
        }
    }

    /** One index group: its key (a letter, or "#") and its brands. */
    data class SortedList(
        val __typename: String = "ProductBrandIndexGroup",
        val key: String?,
        val value: List<Value?>?
    ) {
        /**
         * Writes by index: 0 is __typename, 1 is key, which may be null, and 2 is the list of
         * Value entries, each through its own marshaller().
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SortedList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@SortedList.key)
            writer.writeList(RESPONSE_FIELDS[2], this@SortedList.value) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * key and value are optional (true); __typename is not. These three indexes are shared
             * with invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("value", "value", null, true, null)
            )

            /**
             * key stays null when it is missing or null. value is read element by element into
             * Value objects, in the same way as sortedList above.
             */
            operator fun invoke(reader: ResponseReader): SortedList = reader.run {
                SortedList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    key = readString(RESPONSE_FIELDS[1]),
                    value = readList<Value>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<Value> { reader: ResponseReader -> Value(reader) } }
                )
            }
        }
    }

    /**
     * Holds only __typename and fragments; a brand's own fields are read by the ProductBrandTag
     * fragment from this same JSON object.
     */
    data class Value(
        val __typename: String = "ProductBrandTag",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then the fragment's fields into the same writer, so the entry
         * stays one flat object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
            this@Value.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from this same reader, since the spread's fields sit in this entry's
             * own object.
             */
            operator fun invoke(reader: ResponseReader): Value = reader.run {
                Value(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        /** The brand, when the entry is a ProductBrandTag (the fragment's type condition). */
        data class Fragments(
            val productBrandTag: com.torlanix.graphql.api.fragment.ProductBrandTag?
        ) {
            /**
             * A null productBrandTag passes null to writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.productBrandTag?.marshaller())
            }

            companion object {
                /**
                 * The type condition makes readFragment return null when the entry's __typename is
                 * not ProductBrandTag. That is why productBrandTag is nullable here and is not
                 * forced with !!.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ProductBrandTag"))))
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        productBrandTag = readFragment<com.torlanix.graphql.api.fragment.ProductBrandTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.ProductBrandTag(reader) }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * operationId() returns this fixed string, which, unlike in the other two queries, differs
         * from the operation name; name() still gives android_getProductBrandList.
         */
        const val OPERATION_ID: String = "5d1b0e7c2f4a4e8a9a3c6b7d8e9f0a1b2c3d4e5f60718293a4b5c6d7e8f90a1b"

        /**
         * The document spreads ...ProductBrandTag, so that fragment's definition is appended after
         * a newline; a GraphQL document must define every fragment it spreads. trimMargin and
         * minify then strip the margins and layout whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getProductBrandList(${'$'}shopId: Int!) {
        |  productBrandList(shopId: ${'$'}shopId) {
        |    __typename
        |    sortedList {
        |      __typename
        |      key
        |      value {
        |        __typename
        |        ...ProductBrandTag
        |      }
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.ProductBrandTag.FRAGMENT_DEFINITION)

        /**
         * Holds the query name written in QUERY_DOCUMENT's header.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getProductBrandList"
        }
    }
}
