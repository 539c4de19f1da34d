/*
 * Builds and parses one GraphQL query that reads a shop's welcome page and, inside it, the
 * retail-store setting's list of channels with their text, icon, colours and flags. The only
 * variable, shopId, is sent only when its Input is defined; the companion's invoke(Int) always
 * defines it. A response goes from parse through SimpleOperationResponseParser to
 * responseFieldMapper and down through Data, WelcomePage, RetailStoreSetting and Channel. Each
 * level reads and writes its fields by index into its own RESPONSE_FIELDS. Every level below Data
 * may be null, and only __typename is required.
 */
package com.torlanix.graphql.api.welcomePage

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

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the retail-store channels (pickup, delivery ...) shown in the store header; only asked when preorder is enabled.
 */
data class Android_getRetailStoreSettingsQuery(
    val shopId: Input<Int> = Input.absent()
) : Query<Android_getRetailStoreSettingsQuery.Data, Android_getRetailStoreSettingsQuery.Data, Operation.Variables> {
    /**
     * Marked transient so the anonymous object, which reads the outer query's shopId, is kept out
     * of Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives an empty map when shopId is absent, and {shopId=7} for
        // Android_getRetailStoreSettingsQuery(7).
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (this@Android_getRetailStoreSettingsQuery.shopId.defined) this["shopId"] = this@Android_getRetailStoreSettingsQuery.shopId.value
        }

        // Mirrors valueMap: with shopId absent, the request's variables object has no fields.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            if (this@Android_getRetailStoreSettingsQuery.shopId.defined) writer.writeInt("shopId", this@Android_getRetailStoreSettingsQuery.shopId.value)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here: the root object becomes a Data through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the operation's data and its wrapped type, so the value is passed through
     * unchanged.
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

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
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

    /**
     * The only overload that lets the caller choose persisted-query use and whether the document
     * is included.
     */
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
             * The shopId argument of welcomePage is bound to the shopId variable by name. The
             * field may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * A null welcomePage gives Data(welcomePage = null) rather than failing.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WelcomePage(reader) }
                )
            }

            /**
             * Builds the same Data as responseFieldMapper; it is kept on the companion for callers
             * outside the query.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val retailStoreSetting: RetailStoreSetting?
    ) {
        /**
         * The writes must keep the index order of RESPONSE_FIELDS; a null retailStoreSetting
         * writes a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.retailStoreSetting?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("retailStoreSetting", "retailStoreSetting", null, true, null)
            )

            /**
             * __typename is required, so a missing value fails through !!, while a missing
             * retailStoreSetting just stays null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
                WelcomePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    retailStoreSetting = readObject<RetailStoreSetting>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> RetailStoreSetting(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper.invoke { reader -> WelcomePage(reader) }
        }
    }

    data class RetailStoreSetting(
        val __typename: String = "RetailStoreSetting",
        val channels: List<Channel?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RetailStoreSetting.__typename)
            // Null channels inside the list are written as null objects, so the positions of the
            // channels are kept.
            writer.writeList(RESPONSE_FIELDS[1], this@RetailStoreSetting.channels) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("channels", "channels", null, true, null)
            )

            /**
             * A null channels list stays null, and each null entry stays null; the others become a
             * Channel.
             */
            operator fun invoke(reader: ResponseReader): RetailStoreSetting = reader.run {
                RetailStoreSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    channels = readList<Channel>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Channel> { reader: ResponseReader -> Channel(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<RetailStoreSetting> = ResponseFieldMapper.invoke { reader -> RetailStoreSetting(reader) }
        }
    }

    /**
     * Every channel field except __typename is nullable, so callers must handle a missing text,
     * icon or colour.
     */
    data class Channel(
        val __typename: String = "Channel",
        val typeDef: String?,
        val displayText: String?,
        val pageCode: String?,
        val isShowAddress: Boolean?,
        val icon: String?,
        val actionType: String?,
        val selectedColor: String?,
        val notSelectedColor: String?
    ) {
        /**
         * Indices 0 to 8 match RESPONSE_FIELDS and the reads in invoke. Reordering the array
         * without changing both methods would put values in the wrong fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Channel.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@Channel.displayText)
            writer.writeString(RESPONSE_FIELDS[3], this@Channel.pageCode)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@Channel.isShowAddress)
            writer.writeString(RESPONSE_FIELDS[5], this@Channel.icon)
            writer.writeString(RESPONSE_FIELDS[6], this@Channel.actionType)
            writer.writeString(RESPONSE_FIELDS[7], this@Channel.selectedColor)
            writer.writeString(RESPONSE_FIELDS[8], this@Channel.notSelectedColor)
        }

        companion object {
            /**
             * isShowAddress is the only Boolean field, so it needs readBoolean and writeBoolean at
             * index 4.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("pageCode", "pageCode", null, true, null),
                ResponseField.forBoolean("isShowAddress", "isShowAddress", null, true, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forString("actionType", "actionType", null, true, null),
                ResponseField.forString("selectedColor", "selectedColor", null, true, null),
                ResponseField.forString("notSelectedColor", "notSelectedColor", null, true, null)
            )

            /**
             * Only __typename uses !!, so a channel with every other field null still parses.
             */
            operator fun invoke(reader: ResponseReader): Channel = reader.run {
                Channel(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    typeDef = readString(RESPONSE_FIELDS[1]),
                    displayText = readString(RESPONSE_FIELDS[2]),
                    pageCode = readString(RESPONSE_FIELDS[3]),
                    isShowAddress = readBoolean(RESPONSE_FIELDS[4]),
                    icon = readString(RESPONSE_FIELDS[5]),
                    actionType = readString(RESPONSE_FIELDS[6]),
                    selectedColor = readString(RESPONSE_FIELDS[7]),
                    notSelectedColor = readString(RESPONSE_FIELDS[8])
                )
            }

            fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper.invoke { reader -> Channel(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "e5b8a6fc88408e43112dc7d54f2c6a2ced825a1cf8a30811eb6f3dfb82f0371f"

        /**
         * The raw string escapes its dollar signs with ${'$'}, and the margins are stripped before
         * minifying. No fragments are appended, because every field is selected inline.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getRetailStoreSettings(${'$'}shopId: Int) {
        |  welcomePage(shopId: ${'$'}shopId) {
        |    __typename
        |    retailStoreSetting {
        |      __typename
        |      channels {
        |        __typename
        |        typeDef
        |        displayText
        |        pageCode
        |        isShowAddress
        |        icon
        |        actionType
        |        selectedColor
        |        notSelectedColor
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Returns the name declared after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getRetailStoreSettings"
        }

        /**
         * Because the constructor takes an Input, a call like
         * Android_getRetailStoreSettingsQuery(42) resolves to this operator. Input.fromNullable
         * makes shopId defined, so it is always sent.
         */
        operator fun invoke(shopId: Int): Android_getRetailStoreSettingsQuery = Android_getRetailStoreSettingsQuery(Input.fromNullable(shopId))
    }
}
