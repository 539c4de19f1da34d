/*
 * Sends one query that takes a shop id and returns two nullable flags under
 * login.thirdPartyToggles, and parses the reply into Data, Login and ThirdPartyToggles. The
 * variables object supplies shopId both as a map entry and through Apollo's input writer. parse
 * and composeRequestBody pass the work to Apollo's shared response parser and request-body
 * composer. Each nested type reads itself in its companion's invoke and writes itself back through
 * marshaller, both walking RESPONSE_FIELDS by the same indexes, so what is read and what is
 * written keep one shape.
 */
package com.torlanix.graphql.api.login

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
 * Reads whether third-party based sign-in and third-party app SSO are enabled for the shop.
 */
data class Android_thirdPartyTogglesQuery(
    val shopId: Int
) : Query<Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_thirdPartyTogglesQuery.shopId
        }

        // Writes shopId as a GraphQL Int, matching the Int! declared in the document. valueMap
        // above must hold the same key.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_thirdPartyTogglesQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end here. ByteString input is copied into an okio Buffer first, and
     * the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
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
     * With autoPersistQueries false and withQueryDocument true, the body carries the full query
     * text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val login: Login?
    ) : Operation.Data {
        // Writes login through its own marshaller, or null when login is null, so a Data built in
        // code serializes to the shape the reader accepts.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.login?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("login", "login", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    login = readObject<Login>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> Login(reader) }
                )
            }

            /**
             * Gives a fresh mapper that calls invoke, the same mapping responseFieldMapper hands
             * to Apollo.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class Login(
        val __typename: String = "Login",
        val thirdPartyToggles: ThirdPartyToggles?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Login.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Login.thirdPartyToggles?.marshaller())
        }

        companion object {
            /**
             * __typename is marked non-optional. thirdPartyToggles carries its shopId argument as
             * a variable reference, so the value comes from the operation's variables rather than
             * a constant.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("thirdPartyToggles", "thirdPartyToggles", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * A null or missing __typename ends the read with an exception, while a null
             * thirdPartyToggles simply reads as null.
             */
            operator fun invoke(reader: ResponseReader): Login = reader.run {
                Login(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    thirdPartyToggles = readObject<ThirdPartyToggles>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ThirdPartyToggles(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Login> = ResponseFieldMapper.invoke { reader -> Login(reader) }
        }
    }

    data class ThirdPartyToggles(
        val __typename: String = "ThirdPartyToggles",
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order, and each flag is written as it stands, null
         * included.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ThirdPartyToggles.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ThirdPartyToggles.isThirdPartyBasedAuthEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ThirdPartyToggles.isThirdPartyAppSSOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, null),
                ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, null)
            )

            /**
             * Each flag stays null when the reply omits it or returns null, so callers must choose
             * how to treat that unknown case.
             */
            operator fun invoke(reader: ResponseReader): ThirdPartyToggles = reader.run {
                ThirdPartyToggles(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isThirdPartyBasedAuthEnabled = readBoolean(RESPONSE_FIELDS[1]),
                    isThirdPartyAppSSOEnabled = readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ThirdPartyToggles> = ResponseFieldMapper.invoke { reader -> ThirdPartyToggles(reader) }
        }
    }

    companion object {
        /**
         * The same fixed id is returned by operationId() for every instance, whatever its shopId.
         */
        const val OPERATION_ID: String = "b024c18e2f8d9d6f7b773ae532e4a2e86229f5114fc9e185422ff09b2f3d35c3"

        /**
         * The ${'$'} escape yields a literal dollar sign, so shopId is a GraphQL variable and not
         * a Kotlin template. trimMargin strips each line up to its bar before minify compacts it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_thirdPartyToggles(${'$'}shopId: Int!) {
        |  login {
        |    __typename
        |    thirdPartyToggles(shopId: ${'$'}shopId) {
        |      __typename
        |      isThirdPartyBasedAuthEnabled
        |      isThirdPartyAppSSOEnabled
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * The returned name must match the query name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_thirdPartyToggles"
        }
    }
}
