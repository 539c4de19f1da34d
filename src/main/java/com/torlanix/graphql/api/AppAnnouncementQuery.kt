/*
 * Sends the appAnnouncement query for one shop and maps the reply into a four-level tree. Data
 * holds a WelcomePage, which holds an AppAnnouncementList, whose actions list holds Action items
 * with code, message, announcementId and frequency. The shopId constructor value becomes the only
 * query variable and is bound to the welcomePage field's argument. Each nested type has a
 * companion with a RESPONSE_FIELDS array, an invoke that reads a ResponseReader in that array's
 * order, and a marshaller that writes the same fields back by the same indices. Parsing enters at
 * SimpleOperationResponseParser, which uses responseFieldMapper to start at Data.
 */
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the announcement actions shown as a startup popup.
 */
data class AppAnnouncementQuery(
    val shopId: Int
) : Query<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, Operation.Variables> {
    /**
     * Kept out of the data class's constructor, so generated equals and hashCode compare only
     * shopId. The map and marshaller it returns are rebuilt on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppAnnouncementQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppAnnouncementQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads all end here. ByteString input is first wrapped in a Buffer,
     * and when no adapters are passed, ScalarTypeAdapters.DEFAULT is used.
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
     * Same defaults as the no-argument form: no automatic persisted query, and the document text
     * is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds welcomePage's shopId argument to the operation variable of
             * the same name. The true flag marks the object nullable, so welcomePage may come back
             * null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Reads the object at index 0 and hands its nested reader to WelcomePage, so the whole
             * tree is built depth-first from this one call.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WelcomePage(reader) }
                )
            }

            /**
             * Returns a mapper that does the same as invoke; responseFieldMapper builds an
             * equivalent one inline.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val appAnnouncementList: AppAnnouncementList?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.appAnnouncementList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appAnnouncementList", "appAnnouncementList", null, true, null)
            )

            /**
             * The !! throws when __typename is absent, matching the non-nullable flag (false) on
             * index 0; appAnnouncementList may be null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
                WelcomePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    appAnnouncementList = readObject<AppAnnouncementList>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AppAnnouncementList(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper.invoke { reader -> WelcomePage(reader) }
        }
    }

    data class AppAnnouncementList(
        val __typename: String = "AppAnnouncementList",
        val actions: List<Action?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppAnnouncementList.__typename)
            // The lambda walks the list itself and writes each item through Action.marshaller. A
            // null item still gets its own writeObject call, with null.
            writer.writeList(RESPONSE_FIELDS[1], this@AppAnnouncementList.actions) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("actions", "actions", null, true, null)
            )

            /**
             * Each list element gets its own item reader, from which a full Action is read. The
             * actions list as a whole is nullable, and its elements are typed Action?, so
             * individual entries may be null too.
             */
            operator fun invoke(reader: ResponseReader): AppAnnouncementList = reader.run {
                AppAnnouncementList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    actions = readList<Action>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Action> { reader: ResponseReader -> Action(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppAnnouncementList> = ResponseFieldMapper.invoke { reader -> AppAnnouncementList(reader) }
        }
    }

    data class Action(
        val __typename: String = "Action",
        val code: String?,
        val message: String?,
        val announcementId: Int?,
        val frequency: String?
    ) {
        /**
         * Writes in index order 0 to 4, and each index must point at the RESPONSE_FIELDS entry of
         * the same name. announcementId is the only Int, so it uses writeInt.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Action.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Action.code)
            writer.writeString(RESPONSE_FIELDS[2], this@Action.message)
            writer.writeInt(RESPONSE_FIELDS[3], this@Action.announcementId)
            writer.writeString(RESPONSE_FIELDS[4], this@Action.frequency)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, true, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forInt("announcementId", "announcementId", null, true, null),
                ResponseField.forString("frequency", "frequency", null, true, null)
            )

            /**
             * Only __typename is required. Code, message, announcementId and frequency are all
             * nullable and stay null when absent from the reply.
             */
            operator fun invoke(reader: ResponseReader): Action = reader.run {
                Action(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    code = readString(RESPONSE_FIELDS[1]),
                    message = readString(RESPONSE_FIELDS[2]),
                    announcementId = readInt(RESPONSE_FIELDS[3]),
                    frequency = readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Action> = ResponseFieldMapper.invoke { reader -> Action(reader) }
        }
    }

    companion object {
        /**
         * A fixed literal, not computed from QUERY_DOCUMENT, so editing the query text leaves this
         * id unchanged.
         */
        const val OPERATION_ID: String = "64ce89f2cec692322eebbe4b08e447d3b6c728d512df12142d73da2ae69b8c35"

        /**
         * trimMargin strips everything up to and including each leading |, and ${'$'} inserts a
         * literal dollar sign. The selection must list the same fields that the RESPONSE_FIELDS
         * arrays read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query appAnnouncement(${'$'}shopId: Int!) {
        |  welcomePage(shopId: ${'$'}shopId) {
        |    __typename
        |    appAnnouncementList {
        |      __typename
        |      actions {
        |        __typename
        |        code
        |        message
        |        announcementId
        |        frequency
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appAnnouncement"
        }
    }
}
