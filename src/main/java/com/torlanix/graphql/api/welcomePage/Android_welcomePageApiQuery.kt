/*
 * Defines one GraphQL query for the Apollo runtime that sends four variables and maps the JSON
 * reply into nested immutable data classes. The query class supplies the minified document, a
 * fixed operation id, the operation name and a Variables object; request bodies are built from
 * these. On the way back, every parse overload ends in SimpleOperationResponseParser, which calls
 * Data(reader). Each nested type's invoke then reads its fields by index from its own
 * RESPONSE_FIELDS array and recurses into child types. Each marshaller walks the same array in the
 * same order to write a value back out, so a type's array, invoke and marshaller must change
 * together.
 */
package com.torlanix.graphql.api.welcomePage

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The four constructor values become the query's $shopId, $locale, $source and $device variables.
 * All four are non-null because the document declares them as Int! and String!.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the shop contract, static settings and CMS theme state the welcome page stores before the home page opens.
 */
data class Android_welcomePageApiQuery(
    val shopId: Int,
    val locale: String,
    val source: String,
    val device: String
) : Query<Android_welcomePageApiQuery.Data, Android_welcomePageApiQuery.Data, Operation.Variables> {
    /**
     * The field is declared in the class body, so it is not part of the data class's equals,
     * hashCode or copy. copy() runs the initializer again, which gives the new instance its own
     * Variables bound to its own values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a fresh mutable map on each call, so callers that change the map do not affect
        // the query. The keys must match the variable names declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The qualified this is needed because a bare this inside the object expression refers
            // to the Variables object, not to the query.
            this["shopId"] = this@Android_welcomePageApiQuery.shopId
            this["locale"] = this@Android_welcomePageApiQuery.locale
            this["source"] = this@Android_welcomePageApiQuery.source
            this["device"] = this@Android_welcomePageApiQuery.device
        }

        // Writes the same four variables as valueMap, in the same order and with the same names. A
        // variable added to one of the two methods has to be added to the other as well.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_welcomePageApiQuery.shopId)
            // shopId above uses writeInt because the document types it as Int!, while locale,
            // source and device are written as strings.
            writer.writeString("locale", this@Android_welcomePageApiQuery.locale)
            writer.writeString("source", this@Android_welcomePageApiQuery.source)
            writer.writeString("device", this@Android_welcomePageApiQuery.device)
        }
    }

    /**
     * Returns the constant hex string from the companion object; it is fixed for this document and
     * does not depend on the variables.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the whitespace-minified text built once in the companion object, so every instance
     * shares one string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Hands out the single Variables instance created at construction rather than building a new
     * one on each call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The name returned here matches the name written after the query keyword in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse path ends up here: the parser hands the root reader to Data.invoke, which reads
     * welcomePage and appState and recurses from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The raw and wrapped data types are both Data, so the value passes through unchanged, and
     * null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * This is the overload that does the work; the other three parse overloads delegate to it. It
     * may throw IOException while reading the source.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into a new okio Buffer so it can be read as a BufferedSource, then
     * reuses the source overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so JSON custom scalars are decoded by the default adapters,
     * not by any adapters registered elsewhere.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries false and withQueryDocument true, matching the parameter order of
     * the three-argument overload below, so the body carries the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above, with the default scalar adapters used to encode the
     * variables.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload that lets the caller choose both flags. All three overloads compose from
     * this query's document, name and variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the result tree. Both children are nullable, so a reply may carry one, both or
     * neither of the two objects.
     */
    data class Data(
        val welcomePage: WelcomePage?,
        val appState: AppState?
    ) : Operation.Data {
        // Writes each child through that child's own marshaller. A null child is passed as null,
        // so the field is written as null instead of being skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.appState?.marshaller())
        }

        // The invoke operator lets Data(reader) read like a constructor call, which is how
        // responseFieldMapper and Mapper build the root.
        companion object {
            /**
             * Both fields take a shopId argument whose value is the variable reference {kind:
             * Variable, variableName: shopId}, resolved from the operation variables. The value
             * true marks each field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("appState", "appState", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Reads the fields in array order. readObject yields null when the reply holds null
             * for a field, and only calls the nested lambda when an object is present.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WelcomePage(reader) },
                    appState = readObject<AppState>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AppState(reader) }
                )
            }

            /**
             * Builds the same mapper as responseFieldMapper(), for callers that need a Data mapper
             * without a query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand. invoke always passes
     * the value read from the reply, and the six settings objects are each nullable on their own.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val shopContract: ShopContract?,
        val shopContractSetting: ShopContractSetting?,
        val shopStaticSetting: ShopStaticSetting?,
        val promoteCodeSetting: PromoteCodeSetting?,
        val referrerInfo: ReferrerInfo?,
        val displayStoreListSetting: DisplayStoreListSetting?
    ) {
        /**
         * Writes __typename first and then the six objects, in the same index order that invoke
         * reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.shopContract?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@WelcomePage.shopContractSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@WelcomePage.shopStaticSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@WelcomePage.promoteCodeSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], this@WelcomePage.referrerInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], this@WelcomePage.displayStoreListSetting?.marshaller())
        }

        companion object {
            /**
             * Index 0 (__typename) is declared non-optional. Only referrerInfo takes an argument:
             * the query's $locale, passed by variable reference as the shopId argument is on the
             * root fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("shopContract", "shopContract", null, true, null),
                ResponseField.forObject("shopContractSetting", "shopContractSetting", null, true, null),
                ResponseField.forObject("shopStaticSetting", "shopStaticSetting", null, true, null),
                ResponseField.forObject("promoteCodeSetting", "promoteCodeSetting", null, true, null),
                ResponseField.forObject("referrerInfo", "referrerInfo", mapOf<String, Any>("locale" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locale")), true, null),
                ResponseField.forObject("displayStoreListSetting", "displayStoreListSetting", null, true, null)
            )

            /**
             * The !! on __typename throws NullPointerException if the reply lacks it. The six
             * object fields map null to null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
                WelcomePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    shopContract = readObject<ShopContract>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ShopContract(reader) },
                    shopContractSetting = readObject<ShopContractSetting>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> ShopContractSetting(reader) },
                    shopStaticSetting = readObject<ShopStaticSetting>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> ShopStaticSetting(reader) },
                    promoteCodeSetting = readObject<PromoteCodeSetting>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> PromoteCodeSetting(reader) },
                    referrerInfo = readObject<ReferrerInfo>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> ReferrerInfo(reader) },
                    displayStoreListSetting = readObject<DisplayStoreListSetting>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> DisplayStoreListSetting(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper.invoke { reader -> WelcomePage(reader) }
        }
    }

    /**
     * Holds two flags as nullable Booleans, so an absent value stays null and is not read as
     * false.
     */
    data class ShopContract(
        val __typename: String = "ShopContract",
        val isMemberModule: Boolean?,
        val isLocationMember: Boolean?
    ) {
        /**
         * The nullable Booleans are passed straight to writeBoolean, so null is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopContract.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopContract.isMemberModule)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ShopContract.isLocationMember)
        }

        companion object {
            /**
             * Only __typename is required; the two flags are marked optional with true.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isMemberModule", "isMemberModule", null, true, null),
                ResponseField.forBoolean("isLocationMember", "isLocationMember", null, true, null)
            )

            /**
             * readBoolean returns null for a missing or null flag. Only __typename is forced
             * non-null with !!.
             */
            operator fun invoke(reader: ResponseReader): ShopContract = reader.run {
                ShopContract(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isMemberModule = readBoolean(RESPONSE_FIELDS[1]),
                    isLocationMember = readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopContract> = ResponseFieldMapper.invoke { reader -> ShopContract(reader) }
        }
    }

    /**
     * A single nullable flag under its own __typename; the name CRM is used as it stands.
     */
    data class ShopContractSetting(
        val __typename: String = "ShopContractSetting",
        val isCRMEnabled: Boolean?
    ) {
        /**
         * Index 0 is the typename and index 1 is the flag, in the same order as RESPONSE_FIELDS
         * and invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopContractSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopContractSetting.isCRMEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCRMEnabled", "isCRMEnabled", null, true, null)
            )

            /**
             * Throws only when __typename is null; a null isCRMEnabled is kept as null.
             */
            operator fun invoke(reader: ResponseReader): ShopContractSetting = reader.run {
                ShopContractSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isCRMEnabled = readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopContractSetting> = ResponseFieldMapper.invoke { reader -> ShopContractSetting(reader) }
        }
    }

    /**
     * Two nullable flags read from the shopStaticSetting object, which takes no arguments in the
     * document.
     */
    data class ShopStaticSetting(
        val __typename: String = "ShopStaticSetting",
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?
    ) {
        /**
         * Writes both flags in declaration order; null flags are written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopStaticSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopStaticSetting.isThirdPartyBasedAuthEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ShopStaticSetting.isThirdPartyAppSSOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, null),
                ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, null)
            )

            /**
             * A reply that has the object but omits either flag still builds an instance, with
             * that flag null.
             */
            operator fun invoke(reader: ResponseReader): ShopStaticSetting = reader.run {
                ShopStaticSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isThirdPartyBasedAuthEnabled = readBoolean(RESPONSE_FIELDS[1]),
                    isThirdPartyAppSSOEnabled = readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopStaticSetting> = ResponseFieldMapper.invoke { reader -> ShopStaticSetting(reader) }
        }
    }

    /**
     * One nullable flag, isMGOEnabled, read under the promoteCodeSetting field.
     */
    data class PromoteCodeSetting(
        val __typename: String = "PromoteCodeSetting",
        val isMGOEnabled: Boolean?
    ) {
        /**
         * Mirrors invoke: typename at index 0, flag at index 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromoteCodeSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@PromoteCodeSetting.isMGOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isMGOEnabled", "isMGOEnabled", null, true, null)
            )

            /**
             * Only a missing __typename makes this throw; the flag may be null.
             */
            operator fun invoke(reader: ResponseReader): PromoteCodeSetting = reader.run {
                PromoteCodeSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isMGOEnabled = readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromoteCodeSetting> = ResponseFieldMapper.invoke { reader -> PromoteCodeSetting(reader) }
        }
    }

    /**
     * The name is a nullable String. Its value depends on the locale argument that WelcomePage
     * passes to referrerInfo.
     */
    data class ReferrerInfo(
        val __typename: String = "ReferrerInfo",
        val name: String?
    ) {
        /**
         * Both fields are strings, so both go through writeString; name may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ReferrerInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ReferrerInfo.name)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * readString on index 1 keeps null as null, while index 0 is forced with !!.
             */
            operator fun invoke(reader: ResponseReader): ReferrerInfo = reader.run {
                ReferrerInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    name = readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<ReferrerInfo> = ResponseFieldMapper.invoke { reader -> ReferrerInfo(reader) }
        }
    }

    /**
     * One nullable isEnabled flag under displayStoreListSetting, which takes no arguments.
     */
    data class DisplayStoreListSetting(
        val __typename: String = "DisplayStoreListSetting",
        val isEnabled: Boolean?
    ) {
        /**
         * Writes the typename and then the flag, matching RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DisplayStoreListSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@DisplayStoreListSetting.isEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null)
            )

            /**
             * Builds the instance from the two indexed fields; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): DisplayStoreListSetting = reader.run {
                DisplayStoreListSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnabled = readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayStoreListSetting> = ResponseFieldMapper.invoke { reader -> DisplayStoreListSetting(reader) }
        }
    }

    /**
     * Second root object. Its two children are requested with the source, device and locale
     * variables.
     */
    data class AppState(
        val __typename: String = "AppState",
        val cmsState: CmsState?,
        val memberCardLevelInfo: MemberCardLevelInfo?
    ) {
        /**
         * Each child is written through its own marshaller, or as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.cmsState?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@AppState.memberCardLevelInfo?.marshaller())
        }

        companion object {
            /**
             * cmsState takes three variable arguments (source, device, locale).
             * memberCardLevelInfo takes only source and device, so locale does not affect it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("cmsState", "cmsState", mapOf<String, Any>("source" to mapOf<String, Any>("kind" to "Variable", "variableName" to "source"), "device" to mapOf<String, Any>("kind" to "Variable", "variableName" to "device"), "locale" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locale")), true, null),
                ResponseField.forObject("memberCardLevelInfo", "memberCardLevelInfo", mapOf<String, Any>("source" to mapOf<String, Any>("kind" to "Variable", "variableName" to "source"), "device" to mapOf<String, Any>("kind" to "Variable", "variableName" to "device")), true, null)
            )

            /**
             * readObject yields null for either child when the reply holds null, without calling
             * the child's invoke.
             */
            operator fun invoke(reader: ResponseReader): AppState = reader.run {
                AppState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    cmsState = readObject<CmsState>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> CmsState(reader) },
                    memberCardLevelInfo = readObject<MemberCardLevelInfo>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> MemberCardLevelInfo(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper.invoke { reader -> AppState(reader) }
        }
    }

    /**
     * The two JsonScalar fields hold raw JSON values decoded through CustomType.JSON. The two
     * Booleans stay nullable.
     */
    data class CmsState(
        val __typename: String = "CmsState",
        val result: Boolean?,
        val themeColorInfo: JsonScalar?,
        val globalStyleData: JsonScalar?,
        val showTagCategory: Boolean?
    ) {
        /**
         * The JSON fields are written from their raw values, so a round trip writes back what was
         * read, not a re-encoded form.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsState.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@CmsState.result)
            // The cast is needed because writeCustom takes a CustomTypeField while the array is
            // typed as the base ResponseField. Any change to the entry at this index must keep it
            // a forCustomType field.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@CmsState.themeColorInfo?.raw)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@CmsState.globalStyleData?.raw)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@CmsState.showTagCategory)
        }

        companion object {
            /**
             * Indexes 2 and 3 are custom-type fields bound to CustomType.JSON; the others are
             * plain scalars.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("result", "result", null, true, null),
                ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, null),
                ResponseField.forBoolean("showTagCategory", "showTagCategory", null, true, null)
            )

            /**
             * Reads each JSON field as Any through the custom-type adapter and wraps the result
             * with JsonScalar.from; the marshaller reverses this through raw.
             */
            operator fun invoke(reader: ResponseReader): CmsState = reader.run {
                CmsState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    result = readBoolean(RESPONSE_FIELDS[1]),
                    themeColorInfo = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)),
                    globalStyleData = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)),
                    showTagCategory = readBoolean(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<CmsState> = ResponseFieldMapper.invoke { reader -> CmsState(reader) }
        }
    }

    /**
     * levelList is nullable as a whole. invoke guarantees that any list it builds contains no null
     * elements.
     */
    data class MemberCardLevelInfo(
        val __typename: String = "MemberCardLevelInfo",
        val levelList: List<LevelList>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MemberCardLevelInfo.__typename)
            // value?.forEach makes a null list write no items, and each element is written through
            // its own marshaller.
            writer.writeList(RESPONSE_FIELDS[1], this@MemberCardLevelInfo.levelList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * levelList is declared as an optional list field, and its elements are read as
             * objects in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("levelList", "levelList", null, true, null)
            )

            /**
             * Each list item is read as a LevelList object. The trailing map with !! turns
             * List<LevelList?> into List<LevelList> and throws NullPointerException if any element
             * is null. A null list stays null.
             */
            operator fun invoke(reader: ResponseReader): MemberCardLevelInfo = reader.run {
                MemberCardLevelInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    levelList = readList<LevelList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<LevelList> { reader: ResponseReader -> LevelList(reader) } }?.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<MemberCardLevelInfo> = ResponseFieldMapper.invoke { reader -> MemberCardLevelInfo(reader) }
        }
    }

    /**
     * level is a non-null Int, unlike most fields here. cmsState uses the separate LevelCmsState
     * type, which has only the two JSON fields.
     */
    data class LevelList(
        val __typename: String = "LevelList",
        val level: Int,
        val cmsState: LevelCmsState?,
        val homePageMemberCardModule: JsonScalar?
    ) {
        /**
         * Writes the typename, the level, the nested object and then the JSON value, in
         * RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LevelList.__typename)
            // level is written as a plain Int because the type guarantees it is present.
            writer.writeInt(RESPONSE_FIELDS[1], this@LevelList.level)
            writer.writeObject(RESPONSE_FIELDS[2], this@LevelList.cmsState?.marshaller())
            // The cast to CustomTypeField is needed for writeCustom, and a null module is written
            // as null.
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@LevelList.homePageMemberCardModule?.raw)
        }

        companion object {
            /**
             * Index 1 (level) is declared non-optional with false, like __typename. The nested
             * cmsState takes no arguments, unlike the one on AppState.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("level", "level", null, false, null),
                ResponseField.forObject("cmsState", "cmsState", null, true, null),
                ResponseField.forCustomType("homePageMemberCardModule", "homePageMemberCardModule", null, true, CustomType.JSON, null)
            )

            /**
             * Both __typename and level are forced with !!, so a list item missing either one
             * throws and fails the whole list read.
             */
            operator fun invoke(reader: ResponseReader): LevelList = reader.run {
                LevelList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    level = readInt(RESPONSE_FIELDS[1])!!,
                    cmsState = readObject<LevelCmsState>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> LevelCmsState(reader) },
                    homePageMemberCardModule = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField))
                )
            }

            fun Mapper(): ResponseFieldMapper<LevelList> = ResponseFieldMapper.invoke { reader -> LevelList(reader) }
        }
    }

    /**
     * A reduced counterpart to CmsState for each level entry, holding only themeColorInfo and
     * globalStyleData.
     */
    data class LevelCmsState(
        val __typename: String = "LevelCmsState",
        val themeColorInfo: JsonScalar?,
        val globalStyleData: JsonScalar?
    ) {
        /**
         * Both JSON values are written from raw through casts to CustomTypeField, as in CmsState.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LevelCmsState.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@LevelCmsState.themeColorInfo?.raw)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@LevelCmsState.globalStyleData?.raw)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, null)
            )

            /**
             * Wraps each JSON value read through the CustomType.JSON adapter with JsonScalar.from;
             * only __typename must be present.
             */
            operator fun invoke(reader: ResponseReader): LevelCmsState = reader.run {
                LevelCmsState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    themeColorInfo = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)),
                    globalStyleData = JsonScalar.from(readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField))
                )
            }

            fun Mapper(): ResponseFieldMapper<LevelCmsState> = ResponseFieldMapper.invoke { reader -> LevelCmsState(reader) }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). It is not computed at runtime, so it does
         * not follow edits to QUERY_DOCUMENT by itself.
         */
        const val OPERATION_ID: String = "4e2b1f1df3fa73abe493ec23d75b0470d374ad28abbb87a816025abd0724958e"

        /**
         * Inside the raw string, ${'$'} emits a literal $, because a bare $ would start a Kotlin
         * string template. trimMargin removes the leading | margins before the text is minified.
         * Every field selected here must appear in the matching RESPONSE_FIELDS array under the
         * same name and in the same nesting.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_welcomePageApi(${'$'}shopId: Int!, ${'$'}locale: String!, ${'$'}source: String!, ${'$'}device: String!) {
        |  welcomePage(shopId: ${'$'}shopId) {
        |    __typename
        |    shopContract {
        |      __typename
        |      isMemberModule
        |      isLocationMember
        |    }
        |    shopContractSetting {
        |      __typename
        |      isCRMEnabled
        |    }
        |    shopStaticSetting {
        |      __typename
        |      isThirdPartyBasedAuthEnabled
        |      isThirdPartyAppSSOEnabled
        |    }
        |    promoteCodeSetting {
        |      __typename
        |      isMGOEnabled
        |    }
        |    referrerInfo(locale: ${'$'}locale) {
        |      __typename
        |      name
        |    }
        |    displayStoreListSetting {
        |      __typename
        |      isEnabled
        |    }
        |  }
        |  appState(shopId: ${'$'}shopId) {
        |    __typename
        |    cmsState(source: ${'$'}source, device: ${'$'}device, locale: ${'$'}locale) {
        |      __typename
        |      result
        |      themeColorInfo
        |      globalStyleData
        |      showTagCategory
        |    }
        |    memberCardLevelInfo(source: ${'$'}source, device: ${'$'}device) {
        |      __typename
        |      levelList {
        |        __typename
        |        level
        |        cmsState {
        |          __typename
        |          themeColorInfo
        |          globalStyleData
        |        }
        |        homePageMemberCardModule
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * A singleton object whose name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_welcomePageApi"
        }
    }
}
