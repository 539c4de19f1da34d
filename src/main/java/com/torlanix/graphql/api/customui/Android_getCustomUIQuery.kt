/*
 * Builds and decodes the android_getCustomUI GraphQL query, which asks for the custom UI of one
 * screen for a shop and locale, optionally narrowed by pageType. The query's four properties feed
 * the variables object that Apollo uses when composing the request body. parse passes the response
 * to SimpleOperationResponseParser, and responseFieldMapper starts the descent: Data, CustomUI,
 * Page, then LayoutStructure and Section. JSON-typed fields are read through readCustomType and
 * wrapped with JsonScalar.from, and each marshaller writes them back through raw. Every model
 * reads and writes by position in its own RESPONSE_FIELDS array, so the array, invoke and
 * marshaller must change together.
 */
package com.torlanix.graphql.api.customui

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
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.JsonScalar
import com.torlanix.graphql.api.type.ScreenType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data class equality covers shopId, locale, screenType and pageType, so two queries built with
 * the same arguments compare equal and hash alike.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the custom UI config of one screen (home or sidebar): its pages and their sections; a section's details are a JSON object.
 */
data class Android_getCustomUIQuery(
    val shopId: Int,
    val locale: String,
    val screenType: ScreenType,
    val pageType: Input<String> = Input.absent()
) : Query<Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization. valueMap and the marshaller read the enclosing query's
     * properties each time they are called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // screenType goes in as its rawValue string, not as the enum. pageType is added only when
        // defined: the default Input.absent() leaves the key out, whereas a defined Input holding
        // null puts an explicit null in.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getCustomUIQuery.shopId
            this["locale"] = this@Android_getCustomUIQuery.locale
            this["screenType"] = this@Android_getCustomUIQuery.screenType.rawValue
            if (this@Android_getCustomUIQuery.pageType.defined) this["pageType"] = this@Android_getCustomUIQuery.pageType.value
        }

        // Mirrors valueMap key for key and must stay in step with it and with the variable
        // declarations in QUERY_DOCUMENT. An absent pageType writes nothing, so the request body
        // carries no pageType entry.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getCustomUIQuery.shopId)
            writer.writeString("locale", this@Android_getCustomUIQuery.locale)
            writer.writeString("screenType", this@Android_getCustomUIQuery.screenType.rawValue)
            if (this@Android_getCustomUIQuery.pageType.defined) writer.writeString("pageType", this@Android_getCustomUIQuery.pageType.value)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for response decoding. The parser hands it the root reader and Data's invoke
     * takes over; it builds the same mapper as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload above can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * These two overloads fix autoPersistQueries to false and withQueryDocument to true, so only
     * the three-argument form can request a persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val customUI: CustomUI?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.customUI?.marshaller())
        }

        companion object {
            /**
             * All four arguments, pageType included, are variable references, resolved from
             * variables() whenever Apollo needs the field's arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customUI", "customUI", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "locale" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locale"), "screenType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "screenType"), "pageType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageType")), true, null)
            )

            /**
             * customUI is optional, so a null object in the response gives Data(customUI = null)
             * rather than an error.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    customUI = readObject<CustomUI>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CustomUI(reader) }
                )
            }

            /**
             * Builds the same mapper that responseFieldMapper() returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class CustomUI(
        val __typename: String = "CustomUI",
        val screenType: String?,
        val apiVersion: String?,
        val pages: List<Page>
    ) {
        /**
         * pages is non-null here, so writeList always gets a list; value?.forEach only satisfies
         * the lambda's nullable parameter.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomUI.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CustomUI.screenType)
            writer.writeString(RESPONSE_FIELDS[2], this@CustomUI.apiVersion)
            writer.writeList(RESPONSE_FIELDS[3], this@CustomUI.pages) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * Apart from __typename, pages is the only field marked non-optional (false), and
             * invoke enforces that with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("screenType", "screenType", null, true, null),
                ResponseField.forString("apiVersion", "apiVersion", null, true, null),
                ResponseField.forList("pages", "pages", null, false, null)
            )

            /**
             * Both __typename and pages are forced. A null pages list, or any null entry in it
             * (mapped with it!!), throws NullPointerException, so a parsed CustomUI always holds a
             * list of non-null Page objects.
             */
            operator fun invoke(reader: ResponseReader): CustomUI = reader.run {
                CustomUI(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    screenType = readString(RESPONSE_FIELDS[1]),
                    apiVersion = readString(RESPONSE_FIELDS[2]),
                    pages = readList<Page>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readObject<Page> { reader: ResponseReader -> Page(reader) } }?.map { it!! }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<CustomUI> = ResponseFieldMapper.invoke { reader -> CustomUI(reader) }
        }
    }

    data class Page(
        val __typename: String = "Page",
        val configVersion: Int?,
        val pageId: String?,
        val pageType: String?,
        val layoutType: String?,
        val layoutStructure: LayoutStructure?,
        val pageAttribute: JsonScalar?,
        val sections: List<Section?>?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order. pageAttribute is unwrapped to its raw value for
         * writeCustom, the reverse of JsonScalar.from in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Page.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Page.configVersion)
            writer.writeString(RESPONSE_FIELDS[2], this@Page.pageId)
            writer.writeString(RESPONSE_FIELDS[3], this@Page.pageType)
            writer.writeString(RESPONSE_FIELDS[4], this@Page.layoutType)
            writer.writeObject(RESPONSE_FIELDS[5], this@Page.layoutStructure?.marshaller())
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Page.pageAttribute?.raw)
            writer.writeList(RESPONSE_FIELDS[7], this@Page.sections) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Index 6 is built by forCustomType. The casts to CustomTypeField in marshaller and
             * invoke hold only while it stays at that position; moving it makes them throw
             * ClassCastException.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("configVersion", "configVersion", null, true, null),
                ResponseField.forString("pageId", "pageId", null, true, null),
                ResponseField.forString("pageType", "pageType", null, true, null),
                ResponseField.forString("layoutType", "layoutType", null, true, null),
                ResponseField.forObject("layoutStructure", "layoutStructure", null, true, null),
                ResponseField.forCustomType("pageAttribute", "pageAttribute", null, true, CustomType.JSON, null),
                ResponseField.forList("sections", "sections", null, true, null)
            )

            /**
             * configVersion comes from readInt and may be null. Unlike CustomUI.pages, sections
             * keeps null entries, so callers must handle both a null list and null items.
             */
            operator fun invoke(reader: ResponseReader): Page = reader.run {
                Page(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    configVersion = readInt(RESPONSE_FIELDS[1]),
                    pageId = readString(RESPONSE_FIELDS[2]),
                    pageType = readString(RESPONSE_FIELDS[3]),
                    layoutType = readString(RESPONSE_FIELDS[4]),
                    layoutStructure = readObject<LayoutStructure>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> LayoutStructure(reader) },
                    pageAttribute = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)),
                    sections = readList<Section>(RESPONSE_FIELDS[7]) { reader: ResponseReader.ListItemReader -> reader.readObject<Section> { reader: ResponseReader -> Section(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Page> = ResponseFieldMapper.invoke { reader -> Page(reader) }
        }
    }

    data class LayoutStructure(
        val __typename: String = "LayoutStructure",
        val orderedSectionIds: List<String?>?
    ) {
        /**
         * Each id is written with writeString, null ids included, so positions in
         * orderedSectionIds are preserved.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LayoutStructure.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@LayoutStructure.orderedSectionIds) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("orderedSectionIds", "orderedSectionIds", null, true, null)
            )

            /**
             * orderedSectionIds is read as a plain list of strings; a null list stays null and
             * null items stay in place.
             */
            operator fun invoke(reader: ResponseReader): LayoutStructure = reader.run {
                LayoutStructure(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    orderedSectionIds = readList<String>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readString() }
                )
            }

            fun Mapper(): ResponseFieldMapper<LayoutStructure> = ResponseFieldMapper.invoke { reader -> LayoutStructure(reader) }
        }
    }

    data class Section(
        val __typename: String = "Section",
        val sectionId: String?,
        val sectionType: String?,
        val order: Int?,
        val navAction: String?,
        val customUrl: String?,
        val attribute: JsonScalar?,
        val data: JsonScalar?
    ) {
        /**
         * Writes in RESPONSE_FIELDS order; attribute and data pass their raw values to
         * writeCustom.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Section.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Section.sectionId)
            writer.writeString(RESPONSE_FIELDS[2], this@Section.sectionType)
            writer.writeInt(RESPONSE_FIELDS[3], this@Section.order)
            writer.writeString(RESPONSE_FIELDS[4], this@Section.navAction)
            writer.writeString(RESPONSE_FIELDS[5], this@Section.customUrl)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Section.attribute?.raw)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Section.data?.raw)
        }

        companion object {
            /**
             * Indexes 6 and 7 are the custom JSON fields that marshaller and invoke cast to
             * CustomTypeField; order, at index 3, is a plain Int.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("sectionId", "sectionId", null, true, null),
                ResponseField.forString("sectionType", "sectionType", null, true, null),
                ResponseField.forInt("order", "order", null, true, null),
                ResponseField.forString("navAction", "navAction", null, true, null),
                ResponseField.forString("customUrl", "customUrl", null, true, null),
                ResponseField.forCustomType("attribute", "attribute", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("data", "data", null, true, CustomType.JSON, null)
            )

            /**
             * Only __typename is required; every other field may be null. attribute and data each
             * go through readCustomType, using the adapter for CustomType.JSON in the
             * ScalarTypeAdapters given to parse, and then through JsonScalar.from.
             */
            operator fun invoke(reader: ResponseReader): Section = reader.run {
                Section(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    sectionId = readString(RESPONSE_FIELDS[1]),
                    sectionType = readString(RESPONSE_FIELDS[2]),
                    order = readInt(RESPONSE_FIELDS[3]),
                    navAction = readString(RESPONSE_FIELDS[4]),
                    customUrl = readString(RESPONSE_FIELDS[5]),
                    attribute = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)),
                    data = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField))
                )
            }

            fun Mapper(): ResponseFieldMapper<Section> = ResponseFieldMapper.invoke { reader -> Section(reader) }
        }
    }

    companion object {
        /**
         * A fixed literal rather than a hash computed at runtime, so edits to QUERY_DOCUMENT do
         * not update it. The two must change together for composeRequestBody with
         * autoPersistQueries to send a matching id.
         */
        const val OPERATION_ID: String = "91fcea9fc5634150b448ee06a53115c6cd47dc561ace220c366d94c92d741e6e"

        /**
         * ${'$'} puts a literal dollar sign into the raw string. trimMargin strips everything up
         * to each | before the text is minified once at class load.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getCustomUI(${'$'}shopId: Int!, ${'$'}locale: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) {
        |  customUI(shopId: ${'$'}shopId, locale: ${'$'}locale, screenType: ${'$'}screenType, pageType: ${'$'}pageType) {
        |    __typename
        |    screenType
        |    apiVersion
        |    pages {
        |      __typename
        |      configVersion
        |      pageId
        |      pageType
        |      layoutType
        |      layoutStructure {
        |        __typename
        |        orderedSectionIds
        |      }
        |      pageAttribute
        |      sections {
        |        __typename
        |        sectionId
        |        sectionType
        |        order
        |        navAction
        |        customUrl
        |        attribute
        |        data
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name android_getCustomUI declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getCustomUI"
        }
    }
}
