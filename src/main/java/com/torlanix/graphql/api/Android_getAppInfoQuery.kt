/*
 * Apollo GraphQL query for the shop's Android app info. The query's shopId goes out through the
 * variables object and composeRequestBody, which sends QUERY_DOCUMENT by default. Every parse
 * overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to build Data,
 * then AppInfo, then AsAndroidAppInfo. Each model reads and writes its fields by the indexes of
 * its own RESPONSE_FIELDS array, so its reader, its marshaller and that array must keep the same
 * order.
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
 * Reads the shop's Android app info: its package name and whether the build is a non-Google-Play release.
 */
data class Android_getAppInfoQuery(
    val shopId: Int
) : Query<Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Data, Operation.Variables> {
    /**
     * Marked transient so this anonymous variables object is left out of Java serialization of the
     * data class. It reads shopId from the enclosing query on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the variable names declared in QUERY_DOCUMENT, here $shopId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getAppInfoQuery.shopId
        }

        // Writes the same value as a GraphQL Int into the request's variables, alongside what
        // valueMap reports.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getAppInfoQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper to turn the response's data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the operation data and the wrapped result, so it is handed back unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The ByteString and no-adapter parse overloads all funnel into this one. A ByteString is
     * wrapped in an okio Buffer, and a call without adapters uses ScalarTypeAdapters.DEFAULT.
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
     * Uses autoPersistQueries false and withQueryDocument true, so the body carries the full query
     * text; the no-argument overload below does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload that lets the caller choose persisted-query mode and whether the
     * document is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val appInfo: AppInfo?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appInfo?.marshaller())
        }

        companion object {
            /**
             * The appInfo field takes shopId as a reference to the query's variable and platform
             * as the fixed string "Android", the same literal as in QUERY_DOCUMENT. The last flags
             * mark the field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appInfo", "appInfo", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "platform" to "Android"), true, null)
            )

            /**
             * Reads appInfo through AppInfo's own reader; a null appInfo in the response gives
             * Data(appInfo = null).
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    appInfo = readObject<AppInfo>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> AppInfo(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * The appInfo result may be of more than one type. __typename names the concrete type, and
     * asAndroidAppInfo is filled only when that type is AndroidAppInfo.
     */
    data class AppInfo(
        val __typename: String = "AppInfo",
        val asAndroidAppInfo: AsAndroidAppInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppInfo.__typename)
            // asAndroidAppInfo is null whenever the response named a type other than
            // AndroidAppInfo, so a null marshaller is passed in that case.
            writer.writeFragment(this@AppInfo.asAndroidAppInfo?.marshaller())
        }

        companion object {
            /**
             * The fragment entry is keyed on __typename with the type condition AndroidAppInfo, so
             * readFragment yields null when the response names any other type.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidAppInfo"))))
            )

            /**
             * __typename is declared non-null, so a response without it throws a
             * NullPointerException here from the !!.
             */
            operator fun invoke(reader: ResponseReader): AppInfo = reader.run {
                AppInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asAndroidAppInfo = readFragment<AsAndroidAppInfo>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AsAndroidAppInfo(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppInfo> = ResponseFieldMapper.invoke { reader -> AppInfo(reader) }
        }
    }

    data class AsAndroidAppInfo(
        val __typename: String = "AndroidAppInfo",
        val packageName: String?,
        val isNonGooglePlay: Boolean?
    ) {
        /**
         * Writes __typename, packageName and isNonGooglePlay in RESPONSE_FIELDS order; either data
         * field may be written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidAppInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@AsAndroidAppInfo.packageName)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@AsAndroidAppInfo.isNonGooglePlay)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("packageName", "packageName", null, true, null),
                ResponseField.forBoolean("isNonGooglePlay", "isNonGooglePlay", null, true, null)
            )

            /**
             * packageName and isNonGooglePlay are nullable and stay null when the server sends
             * null; only __typename is forced non-null.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidAppInfo = reader.run {
                AsAndroidAppInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    packageName = readString(RESPONSE_FIELDS[1]),
                    isNonGooglePlay = readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<AsAndroidAppInfo> = ResponseFieldMapper.invoke { reader -> AsAndroidAppInfo(reader) }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(); a persisted-query request sends it in place
         * of the document.
         */
        const val OPERATION_ID: String = "df28c9d6b87b0448b9dacc972bb274fa2852365b205c771b65aa15718634dc53"

        /**
         * trimMargin drops the leading "|" margins, and ${'$'} puts in a literal dollar sign
         * because a bare $ would start a Kotlin string template. The minifier then compacts the
         * whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getAppInfo(${'$'}shopId: Int!) {
        |  appInfo(shopId: ${'$'}shopId, platform: "Android") {
        |    __typename
        |    ... on AndroidAppInfo {
        |      __typename
        |      packageName
        |      isNonGooglePlay
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Must match the operation name given in QUERY_DOCUMENT, android_getAppInfo.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getAppInfo"
        }
    }
}
