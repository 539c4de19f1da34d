/*
 * Describes one GraphQL query for the info module's editor picks, keyed by the app version code,
 * and decodes its answer. The appVersionCode value reaches the request through the variables
 * object and through the argument map on the editorPickList field. Every parse overload funnels
 * into SimpleOperationResponseParser, which builds Data and from it one EditorPickList per list
 * element. Data rejects null list elements, so each pick in the answer must be an object.
 */
package com.torlanix.graphql.api.infoModule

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
 * Reads the info module's editor picks (InfoModuleRecommendRepo): the articles, albums and videos the shop
 * recommends, each with its content id, titles, published date, type, video link and cover image.
 */
data class InfoModuleRecommendQuery(
    val appVersionCode: Int
) : Query<InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Data, Operation.Variables> {
    /**
     * Built once per instance and returned by variables(). Its single name, appVersionCode, must
     * match the $appVersionCode declaration in QUERY_DOCUMENT.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For example, appVersionCode 120 gives the map {appVersionCode=120}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["appVersionCode"] = this@InfoModuleRecommendQuery.appVersionCode
        }

        // Writes the variable as a non-null Int, matching Int! in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("appVersionCode", this@InfoModuleRecommendQuery.appVersionCode)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Decoding starts at Data(reader) for the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data serves as both the parsed and the returned type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short overloads send the full query text without automatic persisted queries; only the
     * three-argument form changes that.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The list may be null as a whole, but its elements are non-null.
     */
    data class Data(
        val editorPickList: List<EditorPickList>?
    ) : Operation.Data {
        // Each element is written with it.marshaller() and no null check, which matches the
        // non-null element type.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.editorPickList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * Binds the editorPickList argument appVersionCode to the variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("editorPickList", "editorPickList", mapOf<String, Any>("appVersionCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "appVersionCode")), true, null)
            )

            /**
             * Reads the list and then applies !! to each element. For example, [pick, null] throws
             * a NullPointerException, while a null list yields Data with a null editorPickList.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    editorPickList = readList<EditorPickList>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject<EditorPickList> { reader: ResponseReader -> EditorPickList(reader) } }?.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /** One editor pick: an article, album or video (type), with its video link (firmUrl) or cover image. */
    data class EditorPickList(
        val __typename: String = "EditorPick",
        val pubContentId: Int?,
        val title: String?,
        val subTitle: String?,
        val publishedDate: String?,
        val type: String?,
        val firmUrl: String?,
        val coverImageUrl: String?
    ) {
        /**
         * Writes the eight fields in descriptor order, with null values written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@EditorPickList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@EditorPickList.pubContentId)
            writer.writeString(RESPONSE_FIELDS[2], this@EditorPickList.title)
            writer.writeString(RESPONSE_FIELDS[3], this@EditorPickList.subTitle)
            writer.writeString(RESPONSE_FIELDS[4], this@EditorPickList.publishedDate)
            writer.writeString(RESPONSE_FIELDS[5], this@EditorPickList.type)
            writer.writeString(RESPONSE_FIELDS[6], this@EditorPickList.firmUrl)
            writer.writeString(RESPONSE_FIELDS[7], this@EditorPickList.coverImageUrl)
        }

        companion object {
            /**
             * Eight descriptors in the order shared by marshaller and invoke; only __typename is
             * marked required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("pubContentId", "pubContentId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("subTitle", "subTitle", null, true, null),
                ResponseField.forString("publishedDate", "publishedDate", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("firmUrl", "firmUrl", null, true, null),
                ResponseField.forString("coverImageUrl", "coverImageUrl", null, true, null)
            )

            /**
             * Every field except __typename may be missing and then becomes null. publishedDate
             * stays a raw string and is not parsed as a date.
             */
            operator fun invoke(reader: ResponseReader): EditorPickList = reader.run {
                EditorPickList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    pubContentId = readInt(RESPONSE_FIELDS[1]),
                    title = readString(RESPONSE_FIELDS[2]),
                    subTitle = readString(RESPONSE_FIELDS[3]),
                    publishedDate = readString(RESPONSE_FIELDS[4]),
                    type = readString(RESPONSE_FIELDS[5]),
                    firmUrl = readString(RESPONSE_FIELDS[6]),
                    coverImageUrl = readString(RESPONSE_FIELDS[7])
                )
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(); it is the same for every appVersionCode.
         */
        const val OPERATION_ID: String = "9c4e2a7b1d3f5e6a8b0c2d4e6f8a1b3c5d7e9f0a2b4c6d8e0f1a3b5c7d9e1f2a"

        /**
         * The ${'$'} sequence emits a literal dollar sign, giving $appVersionCode in the text. No
         * fragment definitions are appended because the selection spreads none.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query InfoModuleRecommend(${'$'}appVersionCode: Int!) {
        |  editorPickList(appVersionCode: ${'$'}appVersionCode) {
        |    __typename
        |    pubContentId
        |    title
        |    subTitle
        |    publishedDate
        |    type
        |    firmUrl
        |    coverImageUrl
        |  }
        |}
        """.trimMargin())

        /**
         * Reports InfoModuleRecommend, matching the name in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "InfoModuleRecommend"
        }
    }
}
