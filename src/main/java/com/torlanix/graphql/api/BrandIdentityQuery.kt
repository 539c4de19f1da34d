/*
 * Defines an Apollo GraphQL query that fetches one shop's welcome-page brand settings and turns
 * the JSON reply into nested immutable data classes. A BrandIdentityQuery instance carries shopId,
 * exposes it through its variables object, and supplies QUERY_DOCUMENT, OPERATION_ID and
 * OPERATION_NAME to the Apollo runtime. Reading runs from parse through
 * SimpleOperationResponseParser into Data(reader), which descends through WelcomePage and
 * CustomizedBrandIdentityDisplaySettings down to three CustomLink readers. Each nested type's
 * marshaller walks the same RESPONSE_FIELDS array in the opposite direction, so reader and writer
 * stay in step only while field order and indices match.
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
 * Reads the shop's customised brand identity: the two custom link groups and the outer-points
 * link shown in the member zone.
 */
data class BrandIdentityQuery(
    val shopId: Int
) : Query<BrandIdentityQuery.Data, BrandIdentityQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key here is the same name that the "variableName" entry in Data.RESPONSE_FIELDS
        // refers to, so both must be renamed together.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@BrandIdentityQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@BrandIdentityQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the parsed type and the exposed type, so wrapping is the identity, and a null
     * data block passes through as null.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the ByteString forms share the
     * BufferedSource path. The overloads without adapters below feed ScalarTypeAdapters.DEFAULT
     * into the same chain.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the body carries the
     * full minified query text along with the variables.
     */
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
             * The argument map marks shopId as a reference to the operation variable rather than a
             * literal, so the runtime substitutes this query's shopId wherever it needs the
             * argument value. The field is nullable, so a missing welcomePage gives
             * Data(welcomePage = null).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * SimpleOperationResponseParser reaches this through responseFieldMapper. reader.run
             * lets readObject be called unqualified, and the nested lambda runs only when
             * welcomePage is non-null in the JSON.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WelcomePage(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.customizedBrandIdentityDisplaySettings?.marshaller())
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is the settings object. marshaller and invoke both
             * address fields by these indices, so inserting a field means shifting every later
             * index in both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", null, true, null)
            )

            /**
             * __typename is declared non-optional and unwrapped with !!, so a reply that lacks it
             * throws a NullPointerException out of this reader instead of yielding a partial
             * object.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
                WelcomePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    customizedBrandIdentityDisplaySettings = readObject<CustomizedBrandIdentityDisplaySettings>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> CustomizedBrandIdentityDisplaySettings(reader) }
                )
            }
        }
    }

    data class CustomizedBrandIdentityDisplaySettings(
        val __typename: String = "CustomizedBrandIdentityDisplaySettings",
        val vipMemberCustomLinkGroup01: CustomLink?,
        val vipMemberCustomLinkGroup02: CustomLink?,
        val outerUserPoint: CustomLink?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomizedBrandIdentityDisplaySettings.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup01?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup02?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@CustomizedBrandIdentityDisplaySettings.outerUserPoint?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
                ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
                ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
            )

            /**
             * Each link is read independently with the same CustomLink reader. For example, a
             * reply with only outerUserPoint set gives two null groups and one CustomLink.
             */
            operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings = reader.run {
                CustomizedBrandIdentityDisplaySettings(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    vipMemberCustomLinkGroup01 = readObject<CustomLink>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> CustomLink(reader) },
                    vipMemberCustomLinkGroup02 = readObject<CustomLink>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> CustomLink(reader) },
                    outerUserPoint = readObject<CustomLink>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> CustomLink(reader) }
                )
            }
        }
    }

    /** A link the brand shows in the member zone: its text and where it goes. */
    data class CustomLink(
        val __typename: String = "CustomizedBrandIdentityLink",
        val displayText: String?,
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomLink.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CustomLink.displayText)
            writer.writeString(RESPONSE_FIELDS[2], this@CustomLink.url)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CustomLink = reader.run {
                CustomLink(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    displayText = readString(RESPONSE_FIELDS[1]),
                    url = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). The composer uses it only when a caller composes the body
         * with autoPersistQueries set.
         */
        const val OPERATION_ID: String = "3df05b5783ad67ba67854cf4ba0f0182a9dfb872d212c201b04094d4bf7000be"

        /**
         * trimMargin strips everything up to each leading |, and ${'$'} yields a literal dollar
         * sign without starting a Kotlin template; minify then compacts the whitespace. Every
         * selected name must match a response name in the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query BrandIdentity(${'$'}shopId: Int!) {
        |  welcomePage(shopId: ${'$'}shopId) {
        |    __typename
        |    customizedBrandIdentityDisplaySettings {
        |      __typename
        |      vipMemberCustomLinkGroup01 {
        |        __typename
        |        displayText
        |        url
        |      }
        |      vipMemberCustomLinkGroup02 {
        |        __typename
        |        displayText
        |        url
        |      }
        |      outerUserPoint {
        |        __typename
        |        displayText
        |        url
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Must equal the operation name BrandIdentity declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "BrandIdentity"
        }
    }
}
