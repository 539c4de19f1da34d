/*
 * Describes the argument-free loginState GraphQL query to the Apollo runtime: it supplies the
 * query text, name and id, and it builds request bodies. It also turns a JSON response into Data,
 * WelcomePage and LoginMemberStatus values. Every parse overload ends in
 * SimpleOperationResponseParser, which applies responseFieldMapper and so Data.invoke, and each
 * nested invoke then reads its child. Each type's reader and marshaller address fields by index in
 * its own RESPONSE_FIELDS, so that order must stay in step with the query text.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.BufferedSource
import okio.ByteString

class LoginStateQuery : Query<LoginStateQuery.Data, LoginStateQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data and the wrapped type are the same, so the parsed data is passed back unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * loginState takes no arguments, so the shared empty variables object is enough.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * This is the entry point for parsing: the parser calls this mapper on the root reader, and
     * Data.invoke walks down from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.invoke(it)
        }
    }

    /**
     * Delegates to the runtime composer, which reads this operation's document, name, id and empty
     * variables.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Both shorter overloads fix autoPersistQueries to false and withQueryDocument to true; this
     * one keeps the caller's adapters, while the no-argument form uses ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * All parse overloads end here, so the scalar adapters passed in, or DEFAULT, reach the
     * parser.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * A ByteString is not a BufferedSource, so it is copied into a new Buffer first; byteString is
     * passed twice, once for the null check and once as the bytes.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(ByteStringBuffers.copyToBuffer(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * loginMemberStatus may be null because its field is declared optional.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val loginMemberStatus: LoginMemberStatus?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order; a null loginMemberStatus gives a null child
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller? {
            return ResponseFieldMarshaller { writer ->
                writer!!.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], loginMemberStatus?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is the required __typename and index 1 is the optional object; invoke and
             * marshaller both rely on these indices.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject("loginMemberStatus", "loginMemberStatus", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<WelcomePage>? {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            /**
             * The !! makes a missing __typename throw, and the lambda builds a LoginMemberStatus
             * from the nested reader; the default __typename is never used here because the read
             * value is always passed.
             */
            fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<LoginMemberStatus>(RESPONSE_FIELDS[1]) { reader2 ->
                    LoginMemberStatus.invoke(reader2)
                })
            }
        }
    }

    data class LoginMemberStatus(
        val __typename: String = "LoginMemberStatus",
        val status: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller? {
            return ResponseFieldMarshaller { writer ->
                writer!!.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], status)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("status", "status", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<LoginMemberStatus>? {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            fun invoke(reader: ResponseReader): LoginMemberStatus {
                // Example: {"__typename":"LoginMemberStatus","status":"s"} gives
                // LoginMemberStatus("LoginMemberStatus", "s"); a null status stays null, while a
                // null __typename throws.
                return LoginMemberStatus(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
            }
        }
    }

    data class Data(val welcomePage: WelcomePage?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer!!.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Data>? {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            /**
             * Traced: {"welcomePage":{"__typename":"WelcomePage","loginMemberStatus":null}} gives
             * Data(WelcomePage("WelcomePage", null)).
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader2 ->
                    WelcomePage.invoke(reader2)
                })
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and handed to the runtime unchanged.
         */
        const val OPERATION_ID: String = "bb6d791442b258212c6342669890e2cb65a7f78e3b087b618ed121e5e1141022"
        /**
         * Built once when the companion loads; the query must select the same fields that the
         * RESPONSE_FIELDS arrays read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loginState {\n  welcomePage {\n    __typename\n    loginMemberStatus {\n      __typename\n      status\n    }\n  }\n}")

        /**
         * The name loginState matches the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "loginState"
            }
        }
    }
}
