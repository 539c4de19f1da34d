/*
 * Builds and parses the GraphQL query for a sidebar category's recommended brands. shopId is
 * always sent; categoryId is sent only when its Input is defined, and valueMap and the marshaller
 * apply the same rule. The document aliases categoryRecommendBrand as layoutTemplate, so the
 * response is read under the alias and Data exposes a list of LayoutTemplate. Each LayoutTemplate
 * holds a nested PicturePath. Parsing runs through SimpleOperationResponseParser and the companion
 * invoke of each type, each reading its RESPONSE_FIELDS by index. The marshallers write the same
 * shape back out.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Input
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
 * NAME_SHADOWING covers the nested lambdas that each name their parameter reader. PropertyName
 * covers __typename, and RemoveExplicitTypeArguments covers calls such as
 * readList<LayoutTemplate>.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads a sidebar category's recommended brands: the entries (title, picture, link) of the category's layout
 * template, which SidebarRepo.fetchCategoryCustomList turns into SidebarEntry rows.
 */
data class Android_getCategoryRecommendBrandQuery(
    val shopId: Int,
    val categoryId: Input<String> = Input.absent()
) : Query<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // mutableMapOf keeps insertion order. With categoryId absent the map holds only shopId.
        // Input.fromNullable("42") adds categoryId = "42" after it.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getCategoryRecommendBrandQuery.shopId
            if (this@Android_getCategoryRecommendBrandQuery.categoryId.defined) {
                this["categoryId"] = this@Android_getCategoryRecommendBrandQuery.categoryId.value
            }
        }

        // Writes the same keys as valueMap. categoryId is written with writeString to match its
        // String type in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getCategoryRecommendBrandQuery.shopId)
            if (this@Android_getCategoryRecommendBrandQuery.categoryId.defined) {
                writer.writeString("categoryId", this@Android_getCategoryRecommendBrandQuery.categoryId.value)
            }
        }
    }

    /**
     * A fixed string equal to the operation name, not a hash of the document, so editing
     * QUERY_DOCUMENT leaves it as it is.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each parse builds Data through the companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer, then parses that buffer.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Calls the composer directly with no automatic persisted query and the full document
     * included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The composer builds the JSON body from this operation's name, variables and, when asked, its
     * document.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The list's elements are nullable and kept as they are; the list itself is null when missing.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?
    ) : Operation.Data {
        // Null elements are passed as null marshallers, so the written list keeps its original
        // length.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.layoutTemplate) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The response name is the alias layoutTemplate and the field name is
             * categoryRecommendBrand. The JSON key read is the alias, while the argument map
             * refers to the schema field. Both arguments point at variables by name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("layoutTemplate", "categoryRecommendBrand", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            /**
             * Each list item is read as an object. A null item stays null in the list.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    layoutTemplate = readList<LayoutTemplate>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject<LayoutTemplate> { reader: ResponseReader -> LayoutTemplate(reader) } }
                )
            }

            /**
             * Gives the same result as responseFieldMapper(); both go through the companion
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * title and link are plain strings and may be null. The picture is a nested object rather than
     * a URL string.
     */
    data class LayoutTemplate(
        val __typename: String = "CategoryRecommendBrand",
        val title: String?,
        val picturePath: PicturePath?,
        val link: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplate.title)
            // When picturePath is null, a null marshaller is written for the object field.
            writer.writeObject(RESPONSE_FIELDS[2], this@LayoutTemplate.picturePath?.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], this@LayoutTemplate.link)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forObject("picturePath", "picturePath", null, true, null),
                ResponseField.forString("link", "link", null, true, null)
            )

            /**
             * readString(...)!! throws NullPointerException when __typename is absent. The other
             * three fields come back null when missing.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate = reader.run {
                LayoutTemplate(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    picturePath = readObject<PicturePath>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> PicturePath(reader) },
                    link = readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /**
     * Holds only the full URL of the brand picture; fullUrl may be null.
     */
    data class PicturePath(
        val __typename: String = "PicturePath",
        val fullUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PicturePath.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PicturePath.fullUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullUrl", "fullUrl", null, true, null)
            )

            /**
             * Parses under the same __typename rule as LayoutTemplate.
             */
            operator fun invoke(reader: ResponseReader): PicturePath = reader.run {
                PicturePath(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fullUrl = readString(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    companion object {
        /**
         * const, so its value is inlined at every use site.
         */
        const val OPERATION_ID: String = "android_getCategoryRecommendBrand"

        /**
         * trimMargin strips each line up to and including its '|', and minify then compacts the
         * text once, when the companion loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getCategoryRecommendBrand(${'$'}shopId: Int!, ${'$'}categoryId: String) {
        |  layoutTemplate: categoryRecommendBrand(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
        |    __typename
        |    title
        |    picturePath {
        |      __typename
        |      fullUrl
        |    }
        |    link
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the name declared in QUERY_DOCUMENT and the OPERATION_ID string.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getCategoryRecommendBrand"
        }
    }
}
