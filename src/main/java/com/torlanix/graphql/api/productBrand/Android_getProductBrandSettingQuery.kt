/*
 * Defines the GraphQL query for one shop's brand page settings and the typed models its response
 * is read into. A caller builds the query with a shop id and a brand id, and the variables object
 * passes both into the request body. OperationRequestBodyComposer builds that body with the full
 * query document. On the way back, parse hands the JSON to SimpleOperationResponseParser, which
 * walks Data, then ProductBrandPage, then each AdList through their companion invoke functions,
 * guided by each class's RESPONSE_FIELDS array. The marshaller methods walk the same arrays in the
 * same order to write a model back out. Because of this, each class's RESPONSE_FIELDS indices,
 * invoke, marshaller and the selection set in QUERY_DOCUMENT must stay in step.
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

/**
 * Both result type parameters of Query are Data, so the parsed response needs no wrapping step;
 * the third, Operation.Variables, is the anonymous object below.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * A brand page's settings (BrandTelreMexRepo.fetchBrandPageSetting): the brand's name, logo and banner,
 * its ads, its default sort and the product cards' look; isValid false for a brand the shop does not
 * show. [brandId] is the brand's tag key (the page's brand id).
 */
data class Android_getProductBrandSettingQuery(
    val shopId: Int,
    val brandId: String
) : Query<Android_getProductBrandSettingQuery.Data, Android_getProductBrandSettingQuery.Data, Operation.Variables> {
    /**
     * Declared in the body rather than the constructor, so it stays out of equals, hashCode,
     * toString and copy; it reads shopId and brandId from this instance each time it is asked, so
     * a copy with another brandId sends that brandId.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call; the keys must match the $shopId and $brandId names
        // declared in QUERY_DOCUMENT and referenced in Data's field arguments.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getProductBrandSettingQuery.shopId
            this["brandId"] = this@Android_getProductBrandSettingQuery.brandId
        }

        // Writes the same two values into the request's variables JSON, shopId as an Int and
        // brandId as a String, matching the Int! and String! types in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getProductBrandSettingQuery.shopId)
            writer.writeString("brandId", this@Android_getProductBrandSettingQuery.brandId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a fresh mapper whose entry point is Data's invoke, which is where the
     * response parser starts reading.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Identity, because the wrapped type and the data type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads the JSON response from the stream; the parser fills Response.data through
     * responseFieldMapper and also collects any GraphQL errors the server returned.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the stream overload does the parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * ScalarTypeAdapters.DEFAULT is enough here because the query reads only the built-in Int,
     * String and Boolean scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags false, true mean no persisted-query extension and the full QUERY_DOCUMENT text in
     * the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; with withQueryDocument false the body leaves out the
     * query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * productBrandPage is nullable, so a null from the server gives Data(null) instead of a failed
     * parse.
     */
    data class Data(
        val productBrandPage: ProductBrandPage?
    ) : Operation.Data {
        // A null page passes a null marshaller, which writes the field as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.productBrandPage?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors productBrandPage(shopId: $shopId, brandId: $brandId);
             * entries of kind Variable are filled from this query's variables when Apollo needs
             * the field's arguments, for example to key the field in its cache.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("productBrandPage", "productBrandPage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "brandId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "brandId")), true, null)
            )

            /**
             * Reads the one field; readObject calls the lambda with a reader scoped to the nested
             * JSON object and gives null when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    productBrandPage = readObject<ProductBrandPage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ProductBrandPage(reader) }
                )
            }
        }
    }

    /**
     * __typename defaults to ProductBrandPage and description defaults to null, so code can build
     * an instance without them; every other property must be given.
     */
    data class ProductBrandPage(
        val __typename: String = "ProductBrandPage",
        val isValid: Boolean,
        val name: String?,
        val logoImageUrl: String?,
        val bannerImageUrl: String?,
        val defaultSortMode: String?,
        val cardEdgeScale: String?,
        val isFavoriteVisible: Boolean?,
        val isAddToCartVisible: Boolean?,
        val isEnableShopAttribute: Boolean?,
        val adList: List<AdList?>?,
        val description: String? = null
    ) {
        /**
         * Writes in RESPONSE_FIELDS order; each index here must name the same field as in the
         * array and in invoke, or values land under the wrong keys.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductBrandPage.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductBrandPage.isValid)
            writer.writeString(RESPONSE_FIELDS[2], this@ProductBrandPage.name)
            writer.writeString(RESPONSE_FIELDS[3], this@ProductBrandPage.logoImageUrl)
            writer.writeString(RESPONSE_FIELDS[4], this@ProductBrandPage.bannerImageUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@ProductBrandPage.defaultSortMode)
            writer.writeString(RESPONSE_FIELDS[6], this@ProductBrandPage.cardEdgeScale)
            writer.writeBoolean(RESPONSE_FIELDS[7], this@ProductBrandPage.isFavoriteVisible)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@ProductBrandPage.isAddToCartVisible)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@ProductBrandPage.isEnableShopAttribute)
            // A null adList writes null; inside a list, a null item is written as a null object
            // because it?.marshaller() gives null.
            writer.writeList(RESPONSE_FIELDS[10], this@ProductBrandPage.adList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeString(RESPONSE_FIELDS[11], this@ProductBrandPage.description)
        }

        companion object {
            /**
             * Only __typename and isValid are marked non-nullable (the false fourth argument); the
             * rest match the String? and Boolean? properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isValid", "isValid", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("logoImageUrl", "logoImageUrl", null, true, null),
                ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, null),
                ResponseField.forString("defaultSortMode", "defaultSortMode", null, true, null),
                ResponseField.forString("cardEdgeScale", "cardEdgeScale", null, true, null),
                ResponseField.forBoolean("isFavoriteVisible", "isFavoriteVisible", null, true, null),
                ResponseField.forBoolean("isAddToCartVisible", "isAddToCartVisible", null, true, null),
                ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", null, true, null),
                ResponseField.forList("adList", "adList", null, true, null),
                ResponseField.forString("description", "description", null, true, null)
            )

            /**
             * __typename and isValid are forced with !!, so a response missing either throws
             * NullPointerException, while the other fields pass null through. adList reads each
             * element as an AdList object and keeps null elements, so a list of one ad and one
             * null becomes a two-element list whose second entry is null.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandPage = reader.run {
                ProductBrandPage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isValid = readBoolean(RESPONSE_FIELDS[1])!!,
                    name = readString(RESPONSE_FIELDS[2]),
                    logoImageUrl = readString(RESPONSE_FIELDS[3]),
                    bannerImageUrl = readString(RESPONSE_FIELDS[4]),
                    defaultSortMode = readString(RESPONSE_FIELDS[5]),
                    cardEdgeScale = readString(RESPONSE_FIELDS[6]),
                    isFavoriteVisible = readBoolean(RESPONSE_FIELDS[7]),
                    isAddToCartVisible = readBoolean(RESPONSE_FIELDS[8]),
                    isEnableShopAttribute = readBoolean(RESPONSE_FIELDS[9]),
                    adList = readList<AdList>(RESPONSE_FIELDS[10]) { reader: ResponseReader.ListItemReader -> reader.readObject<AdList> { reader: ResponseReader -> AdList(reader) } },
                    description = readString(RESPONSE_FIELDS[11])
                )
            }
        }
    }

    /** One ad of the brand page: its picture, the picture's text and the link it opens (if any). */
    data class AdList(
        val __typename: String = "ProductBrandAd",
        val imageUrl: String?,
        val imageAlt: String?,
        val targetUrl: String?
    ) {
        /**
         * Same order as RESPONSE_FIELDS below; null ad fields are written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AdList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@AdList.imageUrl)
            writer.writeString(RESPONSE_FIELDS[2], this@AdList.imageAlt)
            writer.writeString(RESPONSE_FIELDS[3], this@AdList.targetUrl)
        }

        companion object {
            /**
             * Only __typename is non-nullable; the picture, its text and the link may each be
             * absent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forString("imageAlt", "imageAlt", null, true, null),
                ResponseField.forString("targetUrl", "targetUrl", null, true, null)
            )

            /**
             * Only __typename is forced with !!, so an ad object lacking it throws
             * NullPointerException while the page is being read.
             */
            operator fun invoke(reader: ResponseReader): AdList = reader.run {
                AdList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    imageUrl = readString(RESPONSE_FIELDS[1]),
                    imageAlt = readString(RESPONSE_FIELDS[2]),
                    targetUrl = readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(); here it is the same text as the operation name rather than a
         * separate hash, and Apollo sends it as the persisted-query hash when a body is composed
         * with autoPersistQueries true.
         */
        const val OPERATION_ID: String = "android_getProductBrandSetting"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips everything up
         * to each |, and minify collapses the whitespace; the selection set must list every field
         * the RESPONSE_FIELDS arrays read, or those reads find nothing.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getProductBrandSetting(${'$'}shopId: Int!, ${'$'}brandId: String!) {
        |  productBrandPage(shopId: ${'$'}shopId, brandId: ${'$'}brandId) {
        |    __typename
        |    isValid
        |    name
        |    logoImageUrl
        |    bannerImageUrl
        |    defaultSortMode
        |    cardEdgeScale
        |    isFavoriteVisible
        |    isAddToCartVisible
        |    isEnableShopAttribute
        |    adList {
        |      __typename
        |      imageUrl
        |      imageAlt
        |      targetUrl
        |    }
        |    description
        |  }
        |}
        """.trimMargin())

        /**
         * Returned by name(); its text equals OPERATION_ID and the operation name inside
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getProductBrandSetting"
        }
    }
}
