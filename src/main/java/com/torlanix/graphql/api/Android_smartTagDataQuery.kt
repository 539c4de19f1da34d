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
import com.torlanix.graphql.api.type.SmartTagPageType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The smart tags (product tags the shop shows as chips) of a category or sale page: the category
 * list's tag row (TelreMexPresenter.loadTelreMex, pageType CATEGORY, pageId the category id) and a
 * product page's tags (SalePageRepo, SALEPAGE). isLatest asks for the newest tags only.
 */
data class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val pageId: String,
    val isLatest: Boolean,
) : Query<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_smartTagDataQuery.shopId
            this["pageType"] = this@Android_smartTagDataQuery.pageType
            this["pageId"] = this@Android_smartTagDataQuery.pageId
            this["isLatest"] = this@Android_smartTagDataQuery.isLatest
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_smartTagDataQuery.shopId)
            writer.writeString("pageType", this@Android_smartTagDataQuery.pageType.rawValue)
            writer.writeString("pageId", this@Android_smartTagDataQuery.pageId)
            writer.writeBoolean("isLatest", this@Android_smartTagDataQuery.isLatest)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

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

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val smartTag: SmartTag
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.smartTag.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("smartTag", "smartTag", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "pageType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageType"),
                    "pageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageId"),
                    "isLatest" to mapOf<String, Any>("kind" to "Variable", "variableName" to "isLatest")), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    smartTag = readObject<SmartTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SmartTag(reader) }!!
                )
            }
        }
    }

    data class SmartTag(
        val __typename: String = "SmartTagData",
        val page: Page?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SmartTag.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SmartTag.page?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("page", "page", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SmartTag = reader.run {
                SmartTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    page = readObject<Page>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Page(reader) }
                )
            }
        }
    }

    /** The smart tags of the asked page. */
    data class Page(
        val __typename: String = "SmartTagPage",
        val tags: List<Tag?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Page.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@Page.tags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("tags", "tags", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Page = reader.run {
                Page(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    tags = readList<Tag>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Tag> { reader: ResponseReader -> Tag(reader) } }
                )
            }
        }
    }

    /** One smart tag: its text and how many products carry it. */
    data class Tag(
        val __typename: String = "SmartTag",
        val name: String?,
        val count: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Tag.name)
            writer.writeInt(RESPONSE_FIELDS[2], this@Tag.count)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("count", "count", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Tag = reader.run {
                Tag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    name = readString(RESPONSE_FIELDS[1]),
                    count = readInt(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_smartTagData"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}pageId: String!, ${'$'}isLatest: Boolean!) {
        |  smartTag(shopId: ${'$'}shopId, pageType: ${'$'}pageType, pageId: ${'$'}pageId, isLatest: ${'$'}isLatest) {
        |    __typename
        |    page {
        |      __typename
        |      tags {
        |        __typename
        |        name
        |        count
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_smartTagData"
        }
    }
}
