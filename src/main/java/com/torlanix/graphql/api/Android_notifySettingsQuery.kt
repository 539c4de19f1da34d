/*
 * Apollo GraphQL query for a device's notification settings, looked up by shopId and guid. Both
 * variables go out through the variables object. composeRequestBody and parse each chain their
 * overloads down to one full call. The response is read as Data, then NotifySettings, then
 * EmailNotification, each model using the indexes of its own RESPONSE_FIELDS for both reading and
 * writing. OPERATION_ID is derived from QUERY_DOCUMENT when the companion initialises.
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
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The notification settings the shop keeps for this device (by its GUID): the email address
 * back-in-stock alerts go to (BackInStockRepo.getNotifySettings, read before a subscription to
 * skip the email prompt when an address is saved).
 */
data class Android_notifySettingsQuery(val shopId: Int, val guid: String?) :
    Query<Android_notifySettingsQuery.Data, Android_notifySettingsQuery.Data, Operation.Variables> {

    /**
     * Transient keeps this anonymous object out of Java serialization of the data class. It reads
     * shopId and guid from the enclosing query on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // guid is put even when it is null, so the map always carries both keys.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "guid" to guid)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            // A null guid is written as null. The query declares $guid as an optional String,
            // unlike the required $shopId.
            it.writeString("guid", guid)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parser calls this mapper to build Data from the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Chains to the adapters overload with ScalarTypeAdapters.DEFAULT. That overload in turn asks
     * for no persisted query and for the full document.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * These parse overloads all end in the BufferedSource one: a ByteString is wrapped in an okio
     * Buffer, and a missing adapter set becomes the default.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(val notifySettings: NotifySettings?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // A null notifySettings passes a null marshaller for the field.
            it.writeObject(RESPONSE_FIELDS[0], notifySettings?.marshaller())
        }

        companion object {
            /**
             * notifySettings takes shopId and guid as references to the query's variables; the
             * true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "notifySettings", "notifySettings",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "guid" to mapOf("kind" to "Variable", "variableName" to "guid"),
                    ),
                    true, null
                )
            )

            /**
             * readObject gives null when notifySettings is null, and Data then holds null.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { NotifySettings(it) })
        }
    }

    data class NotifySettings(val __typename: String = "NotifySettings", val emailNotification: EmailNotification?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], emailNotification?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("emailNotification", "emailNotification", null, true, null)
            )

            /**
             * Arguments are positional: first __typename, which is required so the !! throws if it
             * is missing, then emailNotification, read only when present.
             */
            operator fun invoke(reader: ResponseReader): NotifySettings = NotifySettings(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { EmailNotification(it) }
            )
        }
    }

    /** The saved email address of the device's alert mails; null or empty when none is saved. */
    data class EmailNotification(val __typename: String = "EmailNotification", val email: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], email)
        }

        companion object {
            /**
             * Entries are in the order the reader and the marshaller index them; email is
             * nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, true, null)
            )

            /**
             * email is read as nullable; only __typename is forced non-null.
             */
            operator fun invoke(reader: ResponseReader): EmailNotification =
                EmailNotification(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    companion object {
        /**
         * trimIndent removes the common leading indent, and the minifier then compacts the text.
         * The result is the exact input of the OPERATION_ID hash below.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query android_notifySettings(${'$'}shopId: Int!, ${'$'}guid: String) {
      notifySettings(shopId: ${'$'}shopId, guid: ${'$'}guid) {
        __typename
        emailNotification {
          __typename
          email
        }
      }
    }
            """.trimIndent()
        )

        /**
         * The SHA-256 of the document's UTF-8 bytes, written as lowercase hex: each of the 32
         * bytes becomes two digits, a byte of -1 giving "ff", so the id is 64 characters. It must
         * stay declared after QUERY_DOCUMENT, since companion properties initialise in order. Any
         * edit to the query text changes the id.
         */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        /**
         * Must match android_notifySettings, the name given in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_notifySettings"
        }
    }
}
