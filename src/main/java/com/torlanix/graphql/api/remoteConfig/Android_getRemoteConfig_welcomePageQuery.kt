/*
 * Defines the GraphQL query that fetches one shop's Android remote config and the typed models its
 * response is read into. The shop id is the only variable, and the platform argument is fixed to
 * Android in both the document and Data's field arguments. The response is read top down: Data,
 * then RemoteConfig, then the nested settings objects, each through its companion invoke and its
 * RESPONSE_FIELDS array. RemoteConfig's inline fragment yields an AsAndroidRemoteConfig only when
 * __typename is AndroidRemoteConfig. Inside the fragment every field and nested object is
 * required, so a single missing value throws while parsing, whereas a remoteConfig of another type
 * just leaves asAndroidRemoteConfig null. The marshaller methods write the same tree back out in
 * the same field order.
 */
package com.torlanix.graphql.api.remoteConfig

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

/**
 * Only shopId varies, so two queries built with the same shopId are equal as data classes and
 * produce the same variables.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the Android remote config the welcome page applies (feature toggles, session checks, monitor thresholds).
 */
data class Android_getRemoteConfig_welcomePageQuery(
    val shopId: Int
) : Query<Android_getRemoteConfig_welcomePageQuery.Data, Android_getRemoteConfig_welcomePageQuery.Data, Operation.Variables> {
    /**
     * Kept out of the data class's equals, hashCode and copy; it reads shopId from this instance
     * on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map per call, keyed shopId to match $shopId in QUERY_DOCUMENT; platform is absent
        // because it is a literal in the document.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getRemoteConfig_welcomePageQuery.shopId
        }

        // Writes shopId as an Int, matching Int! in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getRemoteConfig_welcomePageQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fresh mapper per call; it builds the same Data that Data.Mapper() would.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Identity, because the wrapped type and the data type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads the JSON response from the stream; the parser fills Response.data through
     * responseFieldMapper and also collects any GraphQL errors the server returned.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the stream overload does the parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters are enough because every field here is a built-in Int, String or Boolean.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags false, true mean no persisted-query extension and the full document in the body,
     * so the server does not need to know OPERATION_ID for this body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; with withQueryDocument false the body carries no query
     * text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * remoteConfig is nullable, so a null field yields Data(null) and callers must handle a
     * missing config.
     */
    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        // A null remoteConfig writes the field as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.remoteConfig?.marshaller())
        }

        companion object {
            /**
             * Arguments mirror remoteConfig(shopId: $shopId, platform: Android): shopId is a
             * variable reference filled from variables(), platform a literal string, and both feed
             * the field's arguments wherever Apollo needs them, such as cache keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "platform" to "Android"), true, null)
            )

            /**
             * Reads the single object field with a reader scoped to its JSON object; a null there
             * gives a null remoteConfig without calling RemoteConfig's invoke.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    remoteConfig = readObject<RemoteConfig>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> RemoteConfig(reader) }
                )
            }

            /**
             * Builds the same mapper as responseFieldMapper(); each nested class below carries a
             * Mapper() of the same shape for its own invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * __typename defaults to RemoteConfig; asAndroidRemoteConfig holds the inline fragment's
     * fields and is null when the object is of another concrete type.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        /**
         * writeFragment writes the fragment's fields into this same object rather than under a key
         * of their own; with a null fragment nothing beyond __typename is written.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RemoteConfig.__typename)
            writer.writeFragment(this@RemoteConfig.asAndroidRemoteConfig?.marshaller())
        }

        companion object {
            /**
             * Both entries name __typename: the first reads the type, the second is the fragment
             * marker whose type condition lists only AndroidRemoteConfig.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            /**
             * readFragment checks the object's __typename against the condition; for
             * AndroidRemoteConfig it runs the lambda on the same JSON object, for anything else it
             * returns null. Example: a __typename of OtherConfig gives RemoteConfig(OtherConfig,
             * null).
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = reader.run {
                RemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asAndroidRemoteConfig = readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AsAndroidRemoteConfig(reader) }
                )
            }

            /**
             * Mapper that reads a RemoteConfig object on its own, through the same invoke.
             */
            fun Mapper(): ResponseFieldMapper<RemoteConfig> = ResponseFieldMapper.invoke { reader -> RemoteConfig(reader) }
        }
    }

    /**
     * Every property is non-null, matching the false nullability flags below; the fragment is all
     * or nothing, since one absent value throws before the object exists.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val isBrandIdentityFixed: Boolean,
        val isBoardModuleEnabled: Boolean,
        val isReCaptchaEnabled: Boolean,
        val isInAppUpdateEnabled: Boolean,
        val sessionManagement: SessionManagement,
        val appProxyLogger: AppProxyLogger,
        val isNonHttpsExternalBrowserEnabled: Boolean,
        val isDefaultPreciseSearch: Boolean,
        val isSmartTagEnabled: Boolean,
        val searchConfig: SearchConfig,
        val isThirdPartyLoginWithCCTEnable: Boolean,
        val isStoreStockEnabled: Boolean,
        val cmsExtendedSettings: CmsExtendedSettings,
        val updateCurrencyRateConfig: UpdateCurrencyRateConfig,
        val monitorLaunchTimeConfig: MonitorLaunchTimeConfig,
        val monitorApiResponseTimeConfig: MonitorApiResponseTimeConfig,
        val isPersistedQueryEnabled: Boolean
    ) {
        /**
         * Nested objects are non-null here, so their marshaller() is called directly; the write
         * order follows RESPONSE_FIELDS indices 0 to 17.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidRemoteConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AsAndroidRemoteConfig.isBrandIdentityFixed)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@AsAndroidRemoteConfig.isBoardModuleEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@AsAndroidRemoteConfig.isReCaptchaEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@AsAndroidRemoteConfig.isInAppUpdateEnabled)
            writer.writeObject(RESPONSE_FIELDS[5], this@AsAndroidRemoteConfig.sessionManagement.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], this@AsAndroidRemoteConfig.appProxyLogger.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[7], this@AsAndroidRemoteConfig.isNonHttpsExternalBrowserEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@AsAndroidRemoteConfig.isDefaultPreciseSearch)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@AsAndroidRemoteConfig.isSmartTagEnabled)
            writer.writeObject(RESPONSE_FIELDS[10], this@AsAndroidRemoteConfig.searchConfig.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[11], this@AsAndroidRemoteConfig.isThirdPartyLoginWithCCTEnable)
            writer.writeBoolean(RESPONSE_FIELDS[12], this@AsAndroidRemoteConfig.isStoreStockEnabled)
            writer.writeObject(RESPONSE_FIELDS[13], this@AsAndroidRemoteConfig.cmsExtendedSettings.marshaller())
            writer.writeObject(RESPONSE_FIELDS[14], this@AsAndroidRemoteConfig.updateCurrencyRateConfig.marshaller())
            writer.writeObject(RESPONSE_FIELDS[15], this@AsAndroidRemoteConfig.monitorLaunchTimeConfig.marshaller())
            writer.writeObject(RESPONSE_FIELDS[16], this@AsAndroidRemoteConfig.monitorApiResponseTimeConfig.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[17], this@AsAndroidRemoteConfig.isPersistedQueryEnabled)
        }

        companion object {
            /**
             * All 18 entries are marked non-nullable, and each index must line up with the same
             * name in marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isBrandIdentityFixed", "isBrandIdentityFixed", null, false, null),
                ResponseField.forBoolean("isBoardModuleEnabled", "isBoardModuleEnabled", null, false, null),
                ResponseField.forBoolean("isReCaptchaEnabled", "isReCaptchaEnabled", null, false, null),
                ResponseField.forBoolean("isInAppUpdateEnabled", "isInAppUpdateEnabled", null, false, null),
                ResponseField.forObject("sessionManagement", "sessionManagement", null, false, null),
                ResponseField.forObject("appProxyLogger", "appProxyLogger", null, false, null),
                ResponseField.forBoolean("isNonHttpsExternalBrowserEnabled", "isNonHttpsExternalBrowserEnabled", null, false, null),
                ResponseField.forBoolean("isDefaultPreciseSearch", "isDefaultPreciseSearch", null, false, null),
                ResponseField.forBoolean("isSmartTagEnabled", "isSmartTagEnabled", null, false, null),
                ResponseField.forObject("searchConfig", "searchConfig", null, false, null),
                ResponseField.forBoolean("isThirdPartyLoginWithCCTEnable", "isThirdPartyLoginWithCCTEnable", null, false, null),
                ResponseField.forBoolean("isStoreStockEnabled", "isStoreStockEnabled", null, false, null),
                ResponseField.forObject("cmsExtendedSettings", "cmsExtendedSettings", null, false, null),
                ResponseField.forObject("updateCurrencyRateConfig", "updateCurrencyRateConfig", null, false, null),
                ResponseField.forObject("monitorLaunchTimeConfig", "monitorLaunchTimeConfig", null, false, null),
                ResponseField.forObject("monitorApiResponseTimeConfig", "monitorApiResponseTimeConfig", null, false, null),
                ResponseField.forBoolean("isPersistedQueryEnabled", "isPersistedQueryEnabled", null, false, null)
            )

            /**
             * Reads the fields in order and forces each with !!; a null or missing boolean such as
             * isReCaptchaEnabled, or a null nested object such as searchConfig, throws
             * NullPointerException and no partial config is built. Each nested object is read by
             * handing a scoped reader to the matching class's invoke.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = reader.run {
                AsAndroidRemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isBrandIdentityFixed = readBoolean(RESPONSE_FIELDS[1])!!,
                    isBoardModuleEnabled = readBoolean(RESPONSE_FIELDS[2])!!,
                    isReCaptchaEnabled = readBoolean(RESPONSE_FIELDS[3])!!,
                    isInAppUpdateEnabled = readBoolean(RESPONSE_FIELDS[4])!!,
                    sessionManagement = readObject<SessionManagement>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> SessionManagement(reader) }!!,
                    appProxyLogger = readObject<AppProxyLogger>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> AppProxyLogger(reader) }!!,
                    isNonHttpsExternalBrowserEnabled = readBoolean(RESPONSE_FIELDS[7])!!,
                    isDefaultPreciseSearch = readBoolean(RESPONSE_FIELDS[8])!!,
                    isSmartTagEnabled = readBoolean(RESPONSE_FIELDS[9])!!,
                    searchConfig = readObject<SearchConfig>(RESPONSE_FIELDS[10]) { reader: ResponseReader -> SearchConfig(reader) }!!,
                    isThirdPartyLoginWithCCTEnable = readBoolean(RESPONSE_FIELDS[11])!!,
                    isStoreStockEnabled = readBoolean(RESPONSE_FIELDS[12])!!,
                    cmsExtendedSettings = readObject<CmsExtendedSettings>(RESPONSE_FIELDS[13]) { reader: ResponseReader -> CmsExtendedSettings(reader) }!!,
                    updateCurrencyRateConfig = readObject<UpdateCurrencyRateConfig>(RESPONSE_FIELDS[14]) { reader: ResponseReader -> UpdateCurrencyRateConfig(reader) }!!,
                    monitorLaunchTimeConfig = readObject<MonitorLaunchTimeConfig>(RESPONSE_FIELDS[15]) { reader: ResponseReader -> MonitorLaunchTimeConfig(reader) }!!,
                    monitorApiResponseTimeConfig = readObject<MonitorApiResponseTimeConfig>(RESPONSE_FIELDS[16]) { reader: ResponseReader -> MonitorApiResponseTimeConfig(reader) }!!,
                    isPersistedQueryEnabled = readBoolean(RESPONSE_FIELDS[17])!!
                )
            }

            /**
             * Mapper for reading the fragment's fields on their own.
             */
            fun Mapper(): ResponseFieldMapper<AsAndroidRemoteConfig> = ResponseFieldMapper.invoke { reader -> AsAndroidRemoteConfig(reader) }
        }
    }

    /**
     * checkItems is a non-null list of non-null items; isEnable and the list are separate values,
     * and nothing here ties one to the other.
     */
    data class SessionManagement(
        val __typename: String = "SessionManagement",
        val isEnable: Boolean,
        val checkItems: List<CheckItem>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SessionManagement.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SessionManagement.isEnable)
            // Writes each CheckItem through its own marshaller; an empty list writes an empty
            // array.
            writer.writeList(RESPONSE_FIELDS[2], this@SessionManagement.checkItems) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
                ResponseField.forList("checkItems", "checkItems", null, false, null)
            )

            /**
             * The list read takes three steps: readList builds each element through CheckItem's
             * invoke, map { it!! } rejects any null element, and the final !! rejects a null list.
             * Example: a list of one item and one null throws at the map, while an empty list is
             * accepted.
             */
            operator fun invoke(reader: ResponseReader): SessionManagement = reader.run {
                SessionManagement(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
                    checkItems = readList<CheckItem>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<CheckItem> { reader: ResponseReader -> CheckItem(reader) } }?.map { it!! }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<SessionManagement> = ResponseFieldMapper.invoke { reader -> SessionManagement(reader) }
        }
    }

    /**
     * path and logoutReturnCode are both required strings, taken as sent with no format check.
     */
    data class CheckItem(
        val __typename: String = "CheckItem",
        val path: String,
        val logoutReturnCode: String
    ) {
        /**
         * Writes the three strings in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CheckItem.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CheckItem.path)
            writer.writeString(RESPONSE_FIELDS[2], this@CheckItem.logoutReturnCode)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("path", "path", null, false, null),
                ResponseField.forString("logoutReturnCode", "logoutReturnCode", null, false, null)
            )

            /**
             * Each of the three strings is forced with !!, so an item missing path or
             * logoutReturnCode throws, and the exception leaves SessionManagement's read and the
             * fragment's read unfinished.
             */
            operator fun invoke(reader: ResponseReader): CheckItem = reader.run {
                CheckItem(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    path = readString(RESPONSE_FIELDS[1])!!,
                    logoutReturnCode = readString(RESPONSE_FIELDS[2])!!
                )
            }

            /**
             * Mapper for reading a single CheckItem object.
             */
            fun Mapper(): ResponseFieldMapper<CheckItem> = ResponseFieldMapper.invoke { reader -> CheckItem(reader) }
        }
    }

    /**
     * domain and acceptEvents are required; acceptEvents is a list of plain strings rather than
     * objects.
     */
    data class AppProxyLogger(
        val __typename: String = "AppProxyLogger",
        val isEnable: Boolean,
        val domain: String,
        val acceptEvents: List<String>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppProxyLogger.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AppProxyLogger.isEnable)
            writer.writeString(RESPONSE_FIELDS[2], this@AppProxyLogger.domain)
            // Writes each event name as a string item; an empty list writes an empty array.
            writer.writeList(RESPONSE_FIELDS[3], this@AppProxyLogger.acceptEvents) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
                ResponseField.forString("domain", "domain", null, false, null),
                ResponseField.forList("acceptEvents", "acceptEvents", null, false, null)
            )

            /**
             * acceptEvents is read with readString per element; a null element or a null list
             * throws, while an empty list is accepted. Example: a list holding one name and one
             * null throws at the map.
             */
            operator fun invoke(reader: ResponseReader): AppProxyLogger = reader.run {
                AppProxyLogger(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
                    domain = readString(RESPONSE_FIELDS[2])!!,
                    acceptEvents = readList<String>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readString() }?.map { it!! }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AppProxyLogger> = ResponseFieldMapper.invoke { reader -> AppProxyLogger(reader) }
        }
    }

    /**
     * orderByList may be null as a whole, but once present its elements may not be.
     */
    data class SearchConfig(
        val __typename: String = "SearchConfig",
        val orderByList: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SearchConfig.__typename)
            // A null orderByList writes the field as null.
            writer.writeList(RESPONSE_FIELDS[1], this@SearchConfig.orderByList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("orderByList", "orderByList", null, true, null)
            )

            /**
             * map { it!! } runs only on a non-null list, so a null field gives orderByList null
             * while a list containing a null element throws.
             */
            operator fun invoke(reader: ResponseReader): SearchConfig = reader.run {
                SearchConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    orderByList = readList<String>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readString() }?.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<SearchConfig> = ResponseFieldMapper.invoke { reader -> SearchConfig(reader) }
        }
    }

    /**
     * Every property is required, including the nested OmnichatFABConfig.
     */
    data class CmsExtendedSettings(
        val __typename: String = "CmsExtendedSettings",
        val homePageMemberCardModuleEnabled: Boolean,
        val cmsHeaderALayoutType: String,
        val pinnedFABAnimationEnabled: Boolean,
        val omnichatFABConfig: OmnichatFABConfig
    ) {
        /**
         * Writes the nested OmnichatFABConfig through its own marshaller, after the three plain
         * values.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsExtendedSettings.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@CmsExtendedSettings.homePageMemberCardModuleEnabled)
            writer.writeString(RESPONSE_FIELDS[2], this@CmsExtendedSettings.cmsHeaderALayoutType)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@CmsExtendedSettings.pinnedFABAnimationEnabled)
            writer.writeObject(RESPONSE_FIELDS[4], this@CmsExtendedSettings.omnichatFABConfig.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("homePageMemberCardModuleEnabled", "homePageMemberCardModuleEnabled", null, false, null),
                ResponseField.forString("cmsHeaderALayoutType", "cmsHeaderALayoutType", null, false, null),
                ResponseField.forBoolean("pinnedFABAnimationEnabled", "pinnedFABAnimationEnabled", null, false, null),
                ResponseField.forObject("omnichatFABConfig", "omnichatFABConfig", null, false, null)
            )

            /**
             * A null omnichatFABConfig throws here, as do null booleans or a null
             * cmsHeaderALayoutType; the layout type string is taken as sent.
             */
            operator fun invoke(reader: ResponseReader): CmsExtendedSettings = reader.run {
                CmsExtendedSettings(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    homePageMemberCardModuleEnabled = readBoolean(RESPONSE_FIELDS[1])!!,
                    cmsHeaderALayoutType = readString(RESPONSE_FIELDS[2])!!,
                    pinnedFABAnimationEnabled = readBoolean(RESPONSE_FIELDS[3])!!,
                    omnichatFABConfig = readObject<OmnichatFABConfig>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> OmnichatFABConfig(reader) }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<CmsExtendedSettings> = ResponseFieldMapper.invoke { reader -> CmsExtendedSettings(reader) }
        }
    }

    /**
     * isEnable is required while appKey and ssoKey may be null; nothing here checks them against
     * each other.
     */
    data class OmnichatFABConfig(
        val __typename: String = "OmnichatFABConfig",
        val isEnable: Boolean,
        val appKey: String?,
        val ssoKey: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@OmnichatFABConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@OmnichatFABConfig.isEnable)
            writer.writeString(RESPONSE_FIELDS[2], this@OmnichatFABConfig.appKey)
            writer.writeString(RESPONSE_FIELDS[3], this@OmnichatFABConfig.ssoKey)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
                ResponseField.forString("appKey", "appKey", null, true, null),
                ResponseField.forString("ssoKey", "ssoKey", null, true, null)
            )

            /**
             * The two optional strings are read without !!, so null passes through; only
             * __typename and isEnable are forced.
             */
            operator fun invoke(reader: ResponseReader): OmnichatFABConfig = reader.run {
                OmnichatFABConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
                    appKey = readString(RESPONSE_FIELDS[2]),
                    ssoKey = readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<OmnichatFABConfig> = ResponseFieldMapper.invoke { reader -> OmnichatFABConfig(reader) }
        }
    }

    /**
     * intervalSec is a required Int read as sent, with no range check, so zero or a negative value
     * reaches callers unchanged.
     */
    data class UpdateCurrencyRateConfig(
        val __typename: String = "UpdateCurrencyRateConfig",
        val intervalSec: Int,
        val shouldFrequentlyUpdate: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@UpdateCurrencyRateConfig.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@UpdateCurrencyRateConfig.intervalSec)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@UpdateCurrencyRateConfig.shouldFrequentlyUpdate)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("intervalSec", "intervalSec", null, false, null),
                ResponseField.forBoolean("shouldFrequentlyUpdate", "shouldFrequentlyUpdate", null, false, null)
            )

            /**
             * Both values are forced with !!; a missing intervalSec or shouldFrequentlyUpdate
             * throws.
             */
            operator fun invoke(reader: ResponseReader): UpdateCurrencyRateConfig = reader.run {
                UpdateCurrencyRateConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    intervalSec = readInt(RESPONSE_FIELDS[1])!!,
                    shouldFrequentlyUpdate = readBoolean(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UpdateCurrencyRateConfig> = ResponseFieldMapper.invoke { reader -> UpdateCurrencyRateConfig(reader) }
        }
    }

    /**
     * warningThreshold and criticalThreshold are required Ints; nothing here checks that one is
     * below the other.
     */
    data class MonitorLaunchTimeConfig(
        val __typename: String = "MonitorLaunchTimeConfig",
        val isEnable: Boolean,
        val warningThreshold: Int,
        val criticalThreshold: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MonitorLaunchTimeConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@MonitorLaunchTimeConfig.isEnable)
            writer.writeInt(RESPONSE_FIELDS[2], this@MonitorLaunchTimeConfig.warningThreshold)
            writer.writeInt(RESPONSE_FIELDS[3], this@MonitorLaunchTimeConfig.criticalThreshold)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
                ResponseField.forInt("warningThreshold", "warningThreshold", null, false, null),
                ResponseField.forInt("criticalThreshold", "criticalThreshold", null, false, null)
            )

            /**
             * All four values are forced with !!, so a config missing either threshold throws.
             */
            operator fun invoke(reader: ResponseReader): MonitorLaunchTimeConfig = reader.run {
                MonitorLaunchTimeConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
                    warningThreshold = readInt(RESPONSE_FIELDS[2])!!,
                    criticalThreshold = readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<MonitorLaunchTimeConfig> = ResponseFieldMapper.invoke { reader -> MonitorLaunchTimeConfig(reader) }
        }
    }

    /**
     * Same fields as MonitorLaunchTimeConfig but a separate type, read from its own field in the
     * document.
     */
    data class MonitorApiResponseTimeConfig(
        val __typename: String = "MonitorApiResponseTimeConfig",
        val isEnable: Boolean,
        val warningThreshold: Int,
        val criticalThreshold: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MonitorApiResponseTimeConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@MonitorApiResponseTimeConfig.isEnable)
            writer.writeInt(RESPONSE_FIELDS[2], this@MonitorApiResponseTimeConfig.warningThreshold)
            writer.writeInt(RESPONSE_FIELDS[3], this@MonitorApiResponseTimeConfig.criticalThreshold)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
                ResponseField.forInt("warningThreshold", "warningThreshold", null, false, null),
                ResponseField.forInt("criticalThreshold", "criticalThreshold", null, false, null)
            )

            /**
             * All four values are forced with !!, so a config missing either threshold throws.
             */
            operator fun invoke(reader: ResponseReader): MonitorApiResponseTimeConfig = reader.run {
                MonitorApiResponseTimeConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
                    warningThreshold = readInt(RESPONSE_FIELDS[2])!!,
                    criticalThreshold = readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<MonitorApiResponseTimeConfig> = ResponseFieldMapper.invoke { reader -> MonitorApiResponseTimeConfig(reader) }
        }
    }

    companion object {
        /**
         * Returned by operationId(); unlike the operation name it is a fixed opaque string, and
         * Apollo sends it as the persisted-query hash when a body is composed with
         * autoPersistQueries true.
         */
        const val OPERATION_ID: String = "97118af537629d61077a72bfa316afe88a05eee210413e6c0203da3e822c543f"

        /**
         * The inline fragment on AndroidRemoteConfig is what RemoteConfig's forFragment entry
         * reads, and __typename appears both outside and inside it because RemoteConfig and
         * AsAndroidRemoteConfig each read it from the same object. Any field added to a model must
         * also be added here, since readers see only selected fields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getRemoteConfig_welcomePage(${'$'}shopId: Int!) {
        |  remoteConfig(shopId: ${'$'}shopId, platform: "Android") {
        |    __typename
        |    ... on AndroidRemoteConfig {
        |      __typename
        |      isBrandIdentityFixed
        |      isBoardModuleEnabled
        |      isReCaptchaEnabled
        |      isInAppUpdateEnabled
        |      sessionManagement {
        |        __typename
        |        isEnable
        |        checkItems {
        |          __typename
        |          path
        |          logoutReturnCode
        |        }
        |      }
        |      appProxyLogger {
        |        __typename
        |        isEnable
        |        domain
        |        acceptEvents
        |      }
        |      isNonHttpsExternalBrowserEnabled
        |      isDefaultPreciseSearch
        |      isSmartTagEnabled
        |      searchConfig {
        |        __typename
        |        orderByList
        |      }
        |      isThirdPartyLoginWithCCTEnable
        |      isStoreStockEnabled
        |      cmsExtendedSettings {
        |        __typename
        |        homePageMemberCardModuleEnabled
        |        cmsHeaderALayoutType
        |        pinnedFABAnimationEnabled
        |        omnichatFABConfig {
        |          __typename
        |          isEnable
        |          appKey
        |          ssoKey
        |        }
        |      }
        |      updateCurrencyRateConfig {
        |        __typename
        |        intervalSec
        |        shouldFrequentlyUpdate
        |      }
        |      monitorLaunchTimeConfig {
        |        __typename
        |        isEnable
        |        warningThreshold
        |        criticalThreshold
        |      }
        |      monitorApiResponseTimeConfig {
        |        __typename
        |        isEnable
        |        warningThreshold
        |        criticalThreshold
        |      }
        |      isPersistedQueryEnabled
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Returned by name(); it matches the operation name in QUERY_DOCUMENT, not OPERATION_ID.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getRemoteConfig_welcomePage"
        }
    }
}
