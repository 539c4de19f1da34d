/*
 * Builds one GraphQL query that fetches a shop category's metadata, its product card settings, a
 * page of its sale items and a list of layout templates in a single request, and parses the reply
 * into nested data classes. Constructor values become request variables through the anonymous
 * Operation.Variables object, whose valueMap and marshaller both leave out any Input that is not
 * defined. composeRequestBody hands this operation to OperationRequestBodyComposer, which combines
 * QUERY_DOCUMENT and the variables. The parse overloads pass the reply to
 * SimpleOperationResponseParser, which uses responseFieldMapper to read Data, then ShopCategory
 * with its three children, then each LayoutTemplate. Each nested class shares one RESPONSE_FIELDS
 * array among its marshaller, Mapper and invoke, indexed by position, so read order and indexes
 * must follow the fields in the document.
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
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId, categoryId, telreMexStartIndex and telreMexCount are plain Ints with no default.
 * They match the Int! variables in the document. Every other parameter defaults to Input.absent()
 * and is omitted unless set.
 */
data class Android_getSalePageInitQuery(
    val shopId: Int,
    val categoryId: Int,
    val telreMexOrderBy: Input<String> = Input.absent(),
    val telreMexIsCuratorable: Input<Boolean> = Input.absent(),
    val telreMexStartIndex: Int,
    val telreMexCount: Int,
    val templateTargetId: Input<String> = Input.absent(),
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent(),
    val serviceType: Input<String> = Input.absent(),
    val tagFilters: Input<List<ItemTagFilter>> = Input.absent(),
    val tagShowMore: Input<Boolean> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val payType: Input<List<String>> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent()
) : Query<Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call. The four Int! variables are always put. An optional
        // Input is put only when defined, so Input.absent() leaves the key out, while a defined
        // Input whose value is null is put with a null value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // Example: shopId 5, categoryId 7, start index 0, count 20, and only maxPrice set to
            // 99.0 gives a five-key map; the other eleven optional keys are missing rather than
            // null.
            put("shopId", shopId)
            put("categoryId", categoryId)
            if (telreMexOrderBy.defined) {
                put("telreMexOrderBy", telreMexOrderBy.value)
            }
            if (telreMexIsCuratorable.defined) {
                put("telreMexIsCuratorable", telreMexIsCuratorable.value)
            }
            // These two are required paging arguments with no Input wrapper, so they cannot be
            // left out. They bind to startIndex and maxCount on telreMex.
            put("telreMexStartIndex", telreMexStartIndex)
            put("telreMexCount", telreMexCount)
            if (templateTargetId.defined) {
                put("templateTargetId", templateTargetId.value)
            }
            if (locationId.defined) {
                put("locationId", locationId.value)
            }
            if (shippingType.defined) {
                put("shippingType", shippingType.value)
            }
            if (serviceType.defined) {
                put("serviceType", serviceType.value)
            }
            if (tagFilters.defined) {
                put("tagFilters", tagFilters.value)
            }
            if (tagShowMore.defined) {
                put("tagShowMore", tagShowMore.value)
            }
            if (maxPrice.defined) {
                put("maxPrice", maxPrice.value)
            }
            if (minPrice.defined) {
                put("minPrice", minPrice.value)
            }
            if (payType.defined) {
                put("payType", payType.value)
            }
            if (includeSalePageGroup.defined) {
                put("includeSalePageGroup", includeSalePageGroup.value)
            }
        }

        // Writes the same keys in the same order and with the same defined checks as valueMap, but
        // as typed JSON through InputFieldWriter. Keep both blocks in step when a variable is
        // added, renamed or made optional.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // writeInt is used for the required values because the document declares them as Int!;
            // an absent value is not possible for these parameters.
            writer.writeInt("categoryId", categoryId)
            if (telreMexOrderBy.defined) {
                writer.writeString("telreMexOrderBy", telreMexOrderBy.value)
            }
            if (telreMexIsCuratorable.defined) {
                writer.writeBoolean("telreMexIsCuratorable", telreMexIsCuratorable.value)
            }
            // Written between the optional telreMex values so the order matches valueMap. This
            // only changes the order of the written keys, not their meaning.
            writer.writeInt("telreMexStartIndex", telreMexStartIndex)
            writer.writeInt("telreMexCount", telreMexCount)
            if (templateTargetId.defined) {
                writer.writeString("templateTargetId", templateTargetId.value)
            }
            if (locationId.defined) {
                // locationId is an Input<Int> and is written as a nullable Int, so a defined null
                // value is sent as JSON null.
                writer.writeInt("locationId", locationId.value)
            }
            if (shippingType.defined) {
                // The ListWriter is built only when the list is non-null. A defined Input that
                // holds null passes null to writeList. Each element is written with writeString,
                // which matches the [String!] type in the document.
                writer.writeList("shippingType", shippingType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach(listItemWriter::writeString)
                    }
                })
            }
            if (serviceType.defined) {
                writer.writeString("serviceType", serviceType.value)
            }
            if (tagFilters.defined) {
                // Each ItemTagFilter serializes itself as a nested JSON object through its own
                // marshaller(), so its field layout comes from that input type, not from this
                // class.
                writer.writeList("tagFilters", tagFilters.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                    }
                })
            }
            if (tagShowMore.defined) {
                writer.writeBoolean("tagShowMore", tagShowMore.value)
            }
            if (maxPrice.defined) {
                // Kotlin Double values are written with writeDouble to match the GraphQL Float
                // type declared for maxPrice and minPrice, which is double precision.
                writer.writeDouble("maxPrice", maxPrice.value)
            }
            if (minPrice.defined) {
                writer.writeDouble("minPrice", minPrice.value)
            }
            if (payType.defined) {
                // Same pattern as shippingType: the list is written element by element as strings,
                // and only when it is defined.
                writer.writeList("payType", payType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach(listItemWriter::writeString)
                    }
                })
            }
            if (includeSalePageGroup.defined) {
                writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
            }
        }
    }

    /**
     * Returns the fixed OPERATION_ID constant. The default composeRequestBody overloads pass
     * autoPersistQueries = false, so they send the full document.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the single Variables object created with this instance, not a new copy.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Delegates to Data.invoke. The parser calls this mapper with a reader positioned on the
     * reply's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        reader -> Data.invoke(reader)
    }

    /**
     * Returns its argument unchanged, because both the raw and the wrapped data type parameters of
     * this Query are Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The main parse path. The other three overloads end up here, either by wrapping bytes in a
     * Buffer or by supplying ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into a fresh okio Buffer so it can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters apply on this path.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the whole minified document, and never only the operation id, whatever adapters
     * are passed.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            scalarTypeAdapters = scalarTypeAdapters,
            autoPersistQueries = false,
            withQueryDocument = true
        )

    /**
     * Same as the overload above, but with ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT,
        autoPersistQueries = false,
        withQueryDocument = true
    )

    /**
     * The only overload that lets the caller drop the document or turn on automatic persisted
     * queries; the two flags are passed through unchanged.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        scalarTypeAdapters = scalarTypeAdapters,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument
    )

    /**
     * Root of the reply. Both top-level fields are nullable, so a reply where shopCategory or
     * layoutTemplate is null still builds a Data.
     */
    data class Data(
        val shopCategory: ShopCategory?,
        val layoutTemplate: List<LayoutTemplate?>?
    ) : Operation.Data {
        // Writes the data back in RESPONSE_FIELDS order. A null shopCategory writes a null object,
        // and each null list element is written as a null item.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
            writer.writeList(RESPONSE_FIELDS[1], layoutTemplate) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
        }

        companion object {
            /**
             * Index 0 is shopCategory and index 1 is layoutTemplate. Their argument maps mirror
             * the document: a kind Variable entry is resolved against this query's variables by
             * name, while layoutCode, templateCode and targetType are literal strings that must
             * match the literals in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>("shopId" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "shopId"
                ), "categoryId" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "categoryId"
                )), true, null), ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any>("shopId" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "shopId"
                ), "layoutCode" to "MobileHome", "templateCode" to "SpCatAd", "targetType" to "ShopCategory",
                        "targetId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "templateTargetId"
                        )), true, null))

            /**
             * Does the same reads as invoke, wrapped as a ResponseFieldMapper for callers that
             * need a mapper object. responseFieldMapper() itself goes through invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                reader ->
                Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> ShopCategory.invoke(reader) }, reader.readList(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject { reader -> LayoutTemplate.invoke(reader) }
                })
            }

            /**
             * Reads shopCategory and then layoutTemplate. readObject gives null for a null field,
             * readList gives null for a null list, and each list element that is null stays null,
             * which matches List<LayoutTemplate?>?.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val shopCategory = reader.readObject(RESPONSE_FIELDS[0]) { reader -> ShopCategory.invoke(reader) }
                val layoutTemplate = reader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject { reader -> LayoutTemplate.invoke(reader) } }
                return Data(shopCategory, layoutTemplate)
            }
        }
    }

    /**
     * The default __typename only applies when the class is built by hand; when it is parsed, the
     * value comes from the reply. The three children are nullable, so any of them may be missing.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val categoryMetaData: CategoryMetaData?,
        val productCardAttribute: ProductCardAttribute?,
        val telreMex: TelreMex?
    ) {
        /**
         * Writes the four fields in RESPONSE_FIELDS order. A missing child writes a null object,
         * not an empty one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], categoryMetaData?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], productCardAttribute?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], telreMex?.marshaller())
        }

        companion object {
            /**
             * The telreMex arguments map each argument name to a variable name. startIndex
             * reads telreMexStartIndex and maxCount reads telreMexCount, so the names here
             * differ from the argument names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("categoryMetaData", "categoryMetaData", null, true, null), ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null), ResponseField.forObject("telreMex", "telreMex", mapOf<String, Any>("startIndex" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "telreMexStartIndex"
                ), "maxCount" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "telreMexCount"
                ), "orderBy" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "telreMexOrderBy"
                ), "isCuratorable" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "telreMexIsCuratorable"
                ), "locationId" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "locationId"
                ), "shippingType" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "shippingType"
                ), "serviceType" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "serviceType"
                ), "tagFilters" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "tagFilters"
                ), "tagShowMore" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "tagShowMore"
                ), "maxPrice" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "maxPrice"
                ), "minPrice" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "minPrice"
                ), "payType" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "payType"
                ), "includeSalePageGroup" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "includeSalePageGroup"
                )), true, null))

            /**
             * Same reads as invoke. The !! on __typename throws NullPointerException if the reply
             * lacks it, because index 0 is declared non-optional.
             */
            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper {
                reader ->
                ShopCategory(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { reader -> CategoryMetaData.invoke(reader) },
                        reader.readObject(RESPONSE_FIELDS[2]) { reader -> ProductCardAttribute.invoke(reader) },
                        reader.readObject(RESPONSE_FIELDS[3]) { reader -> TelreMex.invoke(reader) })
            }

            /**
             * __typename must be present; categoryMetaData, productCardAttribute and telreMex are
             * each read with readObject and may be null without failing the read.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val categoryMetaData = reader.readObject(RESPONSE_FIELDS[1]) { reader -> CategoryMetaData.invoke(reader) }
                val productCardAttribute = reader.readObject(RESPONSE_FIELDS[2]) { reader -> ProductCardAttribute.invoke(reader) }
                val telreMex = reader.readObject(RESPONSE_FIELDS[3]) { reader -> TelreMex.invoke(reader) }
                return ShopCategory(__typename, categoryMetaData, productCardAttribute, telreMex)
            }
        }
    }

    /**
     * Holds one nullable categoryFilter, so a null filter still gives a valid CategoryMetaData.
     */
    data class CategoryMetaData(
        val __typename: String = "CategoryMetaData",
        val categoryFilter: CategoryFilter?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], categoryFilter?.marshaller())
        }

        companion object {
            /**
             * Index 0 is __typename, declared non-optional; index 1 is categoryFilter, declared
             * optional with no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("categoryFilter", "categoryFilter", null, true, null))

            fun Mapper(): ResponseFieldMapper<CategoryMetaData> = ResponseFieldMapper {
                reader ->
                CategoryMetaData(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) { reader -> CategoryFilter.invoke(reader) })
            }

            /**
             * A null categoryFilter is kept as null rather than replaced with a default.
             */
            operator fun invoke(reader: ResponseReader): CategoryMetaData {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val categoryFilter = reader.readObject(RESPONSE_FIELDS[1]) { reader -> CategoryFilter.invoke(reader) }
                return CategoryMetaData(__typename, categoryFilter)
            }
        }
    }

    /**
     * isEnableShopAttribute is a nullable Boolean and is read without !!, so a null or missing
     * flag gives null instead of an exception.
     */
    data class CategoryFilter(
        val __typename: String = "CategoryFilter",
        val isEnableShopAttribute: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeBoolean takes the nullable value as is, so a null flag round-trips as JSON
            // null.
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnableShopAttribute)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", null, true, null))

            fun Mapper(): ResponseFieldMapper<CategoryFilter> = ResponseFieldMapper {
                reader ->
                CategoryFilter(reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1]))
            }

            operator fun invoke(reader: ResponseReader): CategoryFilter {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isEnableShopAttribute = reader.readBoolean(RESPONSE_FIELDS[1])
                return CategoryFilter(__typename, isEnableShopAttribute)
            }
        }
    }

    /**
     * The three visibility flags are non-null Booleans, declared non-optional in RESPONSE_FIELDS;
     * imgRatio is the only optional field.
     */
    data class ProductCardAttribute(
        val __typename: String = "SalePageProductCardAttribute",
        val isFavButtonVisible: Boolean,
        val isShoppingCartButtonVisible: Boolean,
        val isSoldCountVisible: Boolean,
        val imgRatio: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[2], isShoppingCartButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[3], isSoldCountVisible)
            writer.writeString(RESPONSE_FIELDS[4], imgRatio)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false, null), ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, null), ResponseField.forBoolean("isSoldCountVisible", "isSoldCountVisible", null, false, null), ResponseField.forString("imgRatio", "imgRatio", null, true, null))

            fun Mapper(): ResponseFieldMapper<ProductCardAttribute> = ResponseFieldMapper {
                reader ->
                ProductCardAttribute(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readBoolean(RESPONSE_FIELDS[2])!!,
                        reader.readBoolean(RESPONSE_FIELDS[3])!!,
                        reader.readString(RESPONSE_FIELDS[4]))
            }

            /**
             * Each !! on a Boolean throws NullPointerException out of this read when the reply has
             * null for that flag. imgRatio is read without !! and may be null.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[1])!!
                val isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val isSoldCountVisible = reader.readBoolean(RESPONSE_FIELDS[3])!!
                val imgRatio = reader.readString(RESPONSE_FIELDS[4])
                return ProductCardAttribute(__typename, isFavButtonVisible, isShoppingCartButtonVisible, isSoldCountVisible, imgRatio)
            }
        }
    }

    /**
     * Keeps only __typename directly; every other field of this object is held in the
     * TelreMexResponse fragment inside fragments.
     */
    data class TelreMex(
        val __typename: String = "TelreMexResponse",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then marshals the fragment into the same writer, so the fragment's
         * fields sit beside __typename in one object and are not nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<TelreMex> = ResponseFieldMapper {
                reader ->
                TelreMex(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }

            /**
             * Passes the same reader to Fragments.invoke after reading __typename, so the
             * fragment's fields are read from this object level.
             */
            operator fun invoke(reader: ResponseReader): TelreMex {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return TelreMex(__typename, fragments)
            }
        }

        /**
         * A wrapper with one non-null fragment. Its constructor cannot take null, which is why
         * both read paths below use !!.
         */
        data class Fragments(
            val telreMexResponse: TelreMexResponse
        ) {
            /**
             * writeFragment merges the fragment's own fields into the enclosing object written by
             * TelreMex.marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeFragment(telreMexResponse.marshaller())
            }

            companion object {
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    // The !! turns a missing TelreMexResponse fragment into a
                    // NullPointerException, because Fragments requires a non-null value.
                    reader -> Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> TelreMexResponse(reader) }!!)
                }

                /**
                 * Declared after Mapper but used only inside the lambdas, so it is initialized by
                 * the time they run. The fragment field is keyed on __typename and no type
                 * conditions are passed.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is keyed on __typename. If the reader yields null, !! throws
                    // instead of building a TelreMex without data.
                    val telreMexResponse = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> TelreMexResponse(reader) }!!
                    return Fragments(telreMexResponse)
                }
            }
        }
    }

    /**
     * Same layout as TelreMex: __typename plus a single fragment wrapper, here LayoutTemplateData,
     * for each element of the layoutTemplate list.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then merges the LayoutTemplateData fields into the same object,
         * matching the spread in the document.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper {
                reader ->
                LayoutTemplate(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }

            /**
             * Reads __typename and then hands the same reader to Fragments.invoke, so the fragment
             * reads its fields at this object level.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return LayoutTemplate(__typename, fragments)
            }
        }

        /**
         * Holds the non-null LayoutTemplateData fragment; a null fragment read throws before this
         * constructor runs.
         */
        data class Fragments(
            val layoutTemplateData: LayoutTemplateData
        ) {
            /**
             * Merges the fragment's fields into the object that LayoutTemplate.marshaller is
             * writing.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeFragment(layoutTemplateData.marshaller())
            }

            companion object {
                /**
                 * Like TelreMex.Fragments, the !! turns a null fragment read into a
                 * NullPointerException.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    reader -> Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> LayoutTemplateData(reader) }!!)
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                /**
                 * If readFragment yields null here, the exception fails this element's read rather
                 * than storing a LayoutTemplate without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val layoutTemplateData = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> LayoutTemplateData(reader) }!!
                    return Fragments(layoutTemplateData)
                }
            }
        }
    }

    /**
     * Constants shared by all instances and returned by operationId(), queryDocument() and name().
     */
    companion object {
        /**
         * Returned unchanged by operationId(). The default request bodies send the document in
         * full rather than this id alone.
         */
        const val OPERATION_ID: String = "52fb32d10860c79ea8a834d49af2346ccaf88e18a73b6076492d3e2badbbf051"
        /**
         * The document is sent as written here, after minification, because every
         * composeRequestBody overload that uses defaults passes withQueryDocument = true. The
         * fragment definitions are appended after the query body because the query spreads
         * LayoutTemplateData and TelreMexResponse. TelreMexResponse in turn spreads
         * SalePage and ProductTag, and SalePage spreads DisplayTag and PromotionPrice. Removing
         * any of those fragment blocks leaves a spread with no definition.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify((("query android_getSalePageInit(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}telreMexOrderBy: String, ${'$'}telreMexIsCuratorable: Boolean, ${'$'}telreMexStartIndex: Int!, ${'$'}telreMexCount: Int!, ${'$'}templateTargetId: String, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) {\n  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {\n    __typename\n    categoryMetaData {\n      __typename\n      categoryFilter {\n        __typename\n        isEnableShopAttribute\n      }\n    }\n    productCardAttribute {\n      __typename\n      isFavButtonVisible\n      isShoppingCartButtonVisible\n      isSoldCountVisible\n      imgRatio\n    }\n    telreMex(startIndex: ${'$'}telreMexStartIndex, maxCount: ${'$'}telreMexCount, orderBy: ${'$'}telreMexOrderBy, isCuratorable: " +
                "${'$'}telreMexIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, includeSalePageGroup: ${'$'}includeSalePageGroup) {\n      __typename\n      ... TelreMexResponse\n    }\n  }\n  layoutTemplate(shopId: ${'$'}shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: ${'$'}templateTargetId) {\n    __typename\n    ... LayoutTemplateData\n  }\n}\n" +
                "fragment LayoutTemplateData on LayoutTemplateData {\n  __typename\n  act\n  color\n  displayDef\n  link\n  order\n  picHeight\n  picWidth\n  picturePath {\n    __typename\n    fullUrl\n    imagePath\n    lastUpdatedTime\n    rootUrl\n  }\n  price\n  salePageId\n  slaveTitle\n  suggestPrice\n  targetInfo {\n    __typename\n    targetAct\n    targetId\n    targetPosition\n    targetProperty\n    targetType\n  }\n  title\n}") + "\n" + ("fragment TelreMexResponse on TelreMexResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  telreMex {\n    __typename\n    ... SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n  priceRange {\n    __typename\n    max\n    min\n  }\n  tags {\n    __typename\n    ...ProductTag\n  }\n}\n" +
                "fragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  sellingStartDateTime\n  isSoldOut\n  isComingSoon\n  soldOutActionType\n  sellingQty\n  priceDisplayType\n  pairsPrice\n  pairsPoints\n  displayTags {\n    __typename\n    ... DisplayTag\n  }\n  salePageGroup {\n    __typename\n    groupTitle\n    groupIconStyle\n    groupItems {\n      __typename\n      salePageId\n      itemTitle\n      itemUrl\n    }\n  }\n  promotionPrices {\n    __typename\n    ... PromotionPrice\n  }\n  isRestricted\n}\n" +
                "fragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\n" +
                "fragment PromotionPrice on PromotionPrice {\n  __typename\n  promotionEngineId\n  memberCollectionId\n  price\n  startDateTime\n  endDateTime\n  label\n}\n" +
                "fragment ProductTag on ItemTag {\n  __typename\n  isGroupShowMore\n  groups {\n    __typename\n    groupDisplayName\n    groupId\n    isKeyShowMore\n    keys {\n      __typename\n      keyDisplayName\n      keyId\n    }\n  }\n}")))
        /**
         * The name returned here must match the operation name after "query" in QUERY_DOCUMENT,
         * android_getSalePageInit.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageInit"
        }
    }
}
