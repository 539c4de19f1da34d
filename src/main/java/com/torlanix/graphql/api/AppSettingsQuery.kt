/*
 * Defines one GraphQL query that takes a shop id and reads the shop's mobile app settings, as a
 * typed tree. Data holds an optional AppState, which holds an optional MobileAppSettings with
 * twenty-four nullable settings after __typename: strings, booleans, one Int, a list of strings
 * and three nested types (ServiceTypeList, SalePageGroupSetting and SkuOuterIdSearchSetting). The
 * query object supplies the Apollo runtime with its document, id, name and shopId variable. On
 * reply, responseFieldMapper starts Data.invoke, and each nested companion invoke reads its own
 * fields. Each type's RESPONSE_FIELDS array, reader and marshaller address fields by the same
 * index, so adding, removing or reordering a field means changing all three together with
 * QUERY_DOCUMENT.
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

/**
 * Both the data and wrapped-data type arguments are Data, so wrapData is the identity. Equality of
 * this data class depends on shopId only, since variables is declared in the body.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the shop's mobile app settings (domains, feature flags, service types) for the welcome page.
 */
data class AppSettingsQuery(
    val shopId: Int
) : Query<AppSettingsQuery.Data, AppSettingsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppSettingsQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppSettingsQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data.invoke, which reaches MobileAppSettings and its nested types through
     * AppState.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * All parse overloads converge here: ByteString inputs are wrapped in an okio Buffer, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT, before
     * SimpleOperationResponseParser reads the JSON with this query's mapper.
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
     * Unless the three-argument overload is used, the body is composed without persisted queries
     * and with the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The root field appState takes no arguments here; the shop id is applied one level down, on
     * mobileAppSettings.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
        }

        companion object {
            /**
             * Index 0 is the only field, so the marshaller and the reader both address it as
             * RESPONSE_FIELDS[0].
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    appState = readObject<AppState>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> AppState(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * Separate from the AppState nested in AppStateQuery: both map the same root field, but each
     * selects different children.
     */
    data class AppState(
        val __typename: String = "AppState",
        val mobileAppSettings: MobileAppSettings?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.mobileAppSettings?.marshaller())
        }

        companion object {
            /**
             * The arguments of mobileAppSettings refer to the shopId variable by name, matching
             * mobileAppSettings(shopId: $shopId) in QUERY_DOCUMENT, so the runtime resolves the
             * value from valueMap rather than storing a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mobileAppSettings", "mobileAppSettings", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * The !! on __typename throws NullPointerException if the server omits it; a null
             * mobileAppSettings is allowed and yields null.
             */
            operator fun invoke(reader: ResponseReader): AppState = reader.run {
                AppState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    mobileAppSettings = readObject<MobileAppSettings>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> MobileAppSettings(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper.invoke { reader -> AppState(reader) }
        }
    }

    /**
     * Every setting after __typename is nullable, so a setting the server sends as null or omits
     * arrives as null, and callers must choose their own fallback. The __typename default is used
     * only when an instance is built in code.
     */
    data class MobileAppSettings(
        val __typename: String = "MobileAppSettings",
        val cdnDomain: String?,
        val officialShopAvailable: Boolean?,
        val isForcedOfficialDomain: Boolean?,
        val officialShopDomain: String?,
        val mobileDomain: String?,
        val isFBFanPageWebView: Boolean?,
        val isAntiFraud: Boolean?,
        val soldOutType: Int?,
        val isEnabledCartPreview: Boolean?,
        val serviceTypeList: List<ServiceTypeList?>?,
        val isEnabledDefaultRetailStorePage: Boolean?,
        val isEnableAddMultipleQuantities: Boolean?,
        val isPassOuterMemberCode: Boolean?,
        val isEnabledBackInStockAlert: Boolean?,
        val isEnabledMultiLayerCategory: Boolean?,
        val enableCmsModuleTypes: List<String?>?,
        val isPriceOnTop: Boolean?,
        val isEnableComingSoon: Boolean?,
        val isEnableShoppingCartV2: Boolean?,
        val salePageGroupSetting: SalePageGroupSetting?,
        val isAlwaysUpdateBarCodeValue: Boolean?,
        val isSuggestPriceShowPrice: Boolean?,
        val skuOuterIdSearchSetting: SkuOuterIdSearchSetting?,
        val isEnabledCartP1Guest: Boolean?
    ) {
        /**
         * Writes the twenty-five fields in RESPONSE_FIELDS order, 0 through 24, choosing the
         * writer method that matches each field's declared kind. A writer call that does not match
         * the field's kind, such as writeString on a boolean field, would break the write-back.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MobileAppSettings.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MobileAppSettings.cdnDomain)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@MobileAppSettings.officialShopAvailable)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@MobileAppSettings.isForcedOfficialDomain)
            writer.writeString(RESPONSE_FIELDS[4], this@MobileAppSettings.officialShopDomain)
            writer.writeString(RESPONSE_FIELDS[5], this@MobileAppSettings.mobileDomain)
            writer.writeBoolean(RESPONSE_FIELDS[6], this@MobileAppSettings.isFBFanPageWebView)
            writer.writeBoolean(RESPONSE_FIELDS[7], this@MobileAppSettings.isAntiFraud)
            writer.writeInt(RESPONSE_FIELDS[8], this@MobileAppSettings.soldOutType)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@MobileAppSettings.isEnabledCartPreview)
            // A null serviceTypeList writes nothing for its items, and each null entry is written
            // as a null object, so the entries keep their positions.
            writer.writeList(RESPONSE_FIELDS[10], this@MobileAppSettings.serviceTypeList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[11], this@MobileAppSettings.isEnabledDefaultRetailStorePage)
            writer.writeBoolean(RESPONSE_FIELDS[12], this@MobileAppSettings.isEnableAddMultipleQuantities)
            writer.writeBoolean(RESPONSE_FIELDS[13], this@MobileAppSettings.isPassOuterMemberCode)
            writer.writeBoolean(RESPONSE_FIELDS[14], this@MobileAppSettings.isEnabledBackInStockAlert)
            writer.writeBoolean(RESPONSE_FIELDS[15], this@MobileAppSettings.isEnabledMultiLayerCategory)
            // The elements are plain strings, so each one is written directly, including null
            // elements.
            writer.writeList(RESPONSE_FIELDS[16], this@MobileAppSettings.enableCmsModuleTypes) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            writer.writeBoolean(RESPONSE_FIELDS[17], this@MobileAppSettings.isPriceOnTop)
            writer.writeBoolean(RESPONSE_FIELDS[18], this@MobileAppSettings.isEnableComingSoon)
            writer.writeBoolean(RESPONSE_FIELDS[19], this@MobileAppSettings.isEnableShoppingCartV2)
            writer.writeObject(RESPONSE_FIELDS[20], this@MobileAppSettings.salePageGroupSetting?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[21], this@MobileAppSettings.isAlwaysUpdateBarCodeValue)
            writer.writeBoolean(RESPONSE_FIELDS[22], this@MobileAppSettings.isSuggestPriceShowPrice)
            writer.writeObject(RESPONSE_FIELDS[23], this@MobileAppSettings.skuOuterIdSearchSetting?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[24], this@MobileAppSettings.isEnabledCartP1Guest)
        }

        companion object {
            /**
             * The position of each entry is its index in both the marshaller and the reader:
             * cdnDomain is 1, soldOutType is 8, serviceTypeList is 10, enableCmsModuleTypes is 16
             * and isEnabledCartP1Guest is 24. Only __typename is marked non-optional (false);
             * every other entry passes true and may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("cdnDomain", "cdnDomain", null, true, null),
                ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, null),
                ResponseField.forBoolean("isForcedOfficialDomain", "isForcedOfficialDomain", null, true, null),
                ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, null),
                ResponseField.forString("mobileDomain", "mobileDomain", null, true, null),
                ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, null),
                ResponseField.forBoolean("isAntiFraud", "isAntiFraud", null, true, null),
                ResponseField.forInt("soldOutType", "soldOutType", null, true, null),
                ResponseField.forBoolean("isEnabledCartPreview", "isEnabledCartPreview", null, true, null),
                ResponseField.forList("serviceTypeList", "serviceTypeList", null, true, null),
                ResponseField.forBoolean("isEnabledDefaultRetailStorePage", "isEnabledDefaultRetailStorePage", null, true, null),
                ResponseField.forBoolean("isEnableAddMultipleQuantities", "isEnableAddMultipleQuantities", null, true, null),
                ResponseField.forBoolean("isPassOuterMemberCode", "isPassOuterMemberCode", null, true, null),
                ResponseField.forBoolean("isEnabledBackInStockAlert", "isEnabledBackInStockAlert", null, true, null),
                ResponseField.forBoolean("isEnabledMultiLayerCategory", "isEnabledMultiLayerCategory", null, true, null),
                ResponseField.forList("enableCmsModuleTypes", "enableCmsModuleTypes", null, true, null),
                ResponseField.forBoolean("isPriceOnTop", "isPriceOnTop", null, true, null),
                ResponseField.forBoolean("isEnableComingSoon", "isEnableComingSoon", null, true, null),
                ResponseField.forBoolean("isEnableShoppingCartV2", "isEnableShoppingCartV2", null, true, null),
                ResponseField.forObject("salePageGroupSetting", "salePageGroupSetting", null, true, null),
                ResponseField.forBoolean("isAlwaysUpdateBarCodeValue", "isAlwaysUpdateBarCodeValue", null, true, null),
                ResponseField.forBoolean("isSuggestPriceShowPrice", "isSuggestPriceShowPrice", null, true, null),
                ResponseField.forObject("skuOuterIdSearchSetting", "skuOuterIdSearchSetting", null, true, null),
                ResponseField.forBoolean("isEnabledCartP1Guest", "isEnabledCartP1Guest", null, true, null)
            )

            /**
             * Reads each field with the reader method matching its declared kind. soldOutType
             * comes back as Int? through readInt. For serviceTypeList, each element is read as an
             * object through ListItemReader.readObject, whereas enableCmsModuleTypes reads each
             * element with readString. A null or missing list gives null rather than an empty
             * list, and the three nested objects return null when the server sends null.
             */
            operator fun invoke(reader: ResponseReader): MobileAppSettings = reader.run {
                MobileAppSettings(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    cdnDomain = readString(RESPONSE_FIELDS[1]),
                    officialShopAvailable = readBoolean(RESPONSE_FIELDS[2]),
                    isForcedOfficialDomain = readBoolean(RESPONSE_FIELDS[3]),
                    officialShopDomain = readString(RESPONSE_FIELDS[4]),
                    mobileDomain = readString(RESPONSE_FIELDS[5]),
                    isFBFanPageWebView = readBoolean(RESPONSE_FIELDS[6]),
                    isAntiFraud = readBoolean(RESPONSE_FIELDS[7]),
                    soldOutType = readInt(RESPONSE_FIELDS[8]),
                    isEnabledCartPreview = readBoolean(RESPONSE_FIELDS[9]),
                    serviceTypeList = readList<ServiceTypeList>(RESPONSE_FIELDS[10]) { reader: ResponseReader.ListItemReader -> reader.readObject<ServiceTypeList> { reader: ResponseReader -> ServiceTypeList(reader) } },
                    isEnabledDefaultRetailStorePage = readBoolean(RESPONSE_FIELDS[11]),
                    isEnableAddMultipleQuantities = readBoolean(RESPONSE_FIELDS[12]),
                    isPassOuterMemberCode = readBoolean(RESPONSE_FIELDS[13]),
                    isEnabledBackInStockAlert = readBoolean(RESPONSE_FIELDS[14]),
                    isEnabledMultiLayerCategory = readBoolean(RESPONSE_FIELDS[15]),
                    enableCmsModuleTypes = readList<String>(RESPONSE_FIELDS[16]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                    isPriceOnTop = readBoolean(RESPONSE_FIELDS[17]),
                    isEnableComingSoon = readBoolean(RESPONSE_FIELDS[18]),
                    isEnableShoppingCartV2 = readBoolean(RESPONSE_FIELDS[19]),
                    salePageGroupSetting = readObject<SalePageGroupSetting>(RESPONSE_FIELDS[20]) { reader: ResponseReader -> SalePageGroupSetting(reader) },
                    isAlwaysUpdateBarCodeValue = readBoolean(RESPONSE_FIELDS[21]),
                    isSuggestPriceShowPrice = readBoolean(RESPONSE_FIELDS[22]),
                    skuOuterIdSearchSetting = readObject<SkuOuterIdSearchSetting>(RESPONSE_FIELDS[23]) { reader: ResponseReader -> SkuOuterIdSearchSetting(reader) },
                    isEnabledCartP1Guest = readBoolean(RESPONSE_FIELDS[24])
                )
            }

            fun Mapper(): ResponseFieldMapper<MobileAppSettings> = ResponseFieldMapper.invoke { reader -> MobileAppSettings(reader) }
        }
    }

    /**
     * One element of serviceTypeList; text and type are independent nullable strings, and only
     * __typename is required.
     */
    data class ServiceTypeList(
        val __typename: String = "ServiceTypeList",
        val text: String?,
        val type: String?
    ) {
        /**
         * The write order of __typename, text and type follows indices 0, 1 and 2 of
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ServiceTypeList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ServiceTypeList.text)
            writer.writeString(RESPONSE_FIELDS[2], this@ServiceTypeList.type)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )

            /**
             * The !! throws if __typename is absent; text or type may each be null without failing
             * the read.
             */
            operator fun invoke(reader: ResponseReader): ServiceTypeList = reader.run {
                ServiceTypeList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    text = readString(RESPONSE_FIELDS[1]),
                    type = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ServiceTypeList> = ResponseFieldMapper.invoke { reader -> ServiceTypeList(reader) }
        }
    }

    /**
     * Nested under MobileAppSettings. The enable flag, iconStyle and showType are all nullable and
     * are read independently, so an enabled group may still arrive with a null iconStyle or
     * showType.
     */
    data class SalePageGroupSetting(
        val __typename: String = "SalePageGroupSetting",
        val isEnableSalePageGroup: Boolean?,
        val iconStyle: String?,
        val showType: String?
    ) {
        /**
         * Indices 1 to 3 use writeBoolean, then writeString twice, matching the field kinds
         * declared below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageGroupSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageGroupSetting.isEnableSalePageGroup)
            writer.writeString(RESPONSE_FIELDS[2], this@SalePageGroupSetting.iconStyle)
            writer.writeString(RESPONSE_FIELDS[3], this@SalePageGroupSetting.showType)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnableSalePageGroup", "isEnableSalePageGroup", null, true, null),
                ResponseField.forString("iconStyle", "iconStyle", null, true, null),
                ResponseField.forString("showType", "showType", null, true, null)
            )

            /**
             * Reads isEnableSalePageGroup with readBoolean and the two style fields with
             * readString, in index order.
             */
            operator fun invoke(reader: ResponseReader): SalePageGroupSetting = reader.run {
                SalePageGroupSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnableSalePageGroup = readBoolean(RESPONSE_FIELDS[1]),
                    iconStyle = readString(RESPONSE_FIELDS[2]),
                    showType = readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageGroupSetting> = ResponseFieldMapper.invoke { reader -> SalePageGroupSetting(reader) }
        }
    }

    /**
     * Nested under MobileAppSettings; isEnabled and fieldDefinition are nullable and independent,
     * so either can be null while the other is set.
     */
    data class SkuOuterIdSearchSetting(
        val __typename: String = "SkuOuterIdSearchSetting",
        val isEnabled: Boolean?,
        val fieldDefinition: String?
    ) {
        /**
         * Writes the fields as boolean at index 1 and string at index 2, after __typename at index
         * 0.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuOuterIdSearchSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SkuOuterIdSearchSetting.isEnabled)
            writer.writeString(RESPONSE_FIELDS[2], this@SkuOuterIdSearchSetting.fieldDefinition)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
                ResponseField.forString("fieldDefinition", "fieldDefinition", null, true, null)
            )

            /**
             * The !! makes a missing __typename fail the whole read; the other two fields may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): SkuOuterIdSearchSetting = reader.run {
                SkuOuterIdSearchSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnabled = readBoolean(RESPONSE_FIELDS[1]),
                    fieldDefinition = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<SkuOuterIdSearchSetting> = ResponseFieldMapper.invoke { reader -> SkuOuterIdSearchSetting(reader) }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(); the request composer uses it when a body is
         * composed with autoPersistQueries set to true.
         */
        const val OPERATION_ID: String = "23380839a0766b44668d4d402028ec7e81f8af9c2fbedb45ef5a1a8db06f8518"

        /**
         * ${'$'} yields a literal $ inside the raw string, where a bare $shopId would be a Kotlin
         * template. trimMargin drops the | margins and the minifier collapses the whitespace. The
         * selection order here matches the RESPONSE_FIELDS indices of MobileAppSettings and its
         * nested types.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query appSettings(${'$'}shopId: Int!) {
        |  appState {
        |    __typename
        |    mobileAppSettings(shopId: ${'$'}shopId) {
        |      __typename
        |      cdnDomain
        |      officialShopAvailable
        |      isForcedOfficialDomain
        |      officialShopDomain
        |      mobileDomain
        |      isFBFanPageWebView
        |      isAntiFraud
        |      soldOutType
        |      isEnabledCartPreview
        |      serviceTypeList {
        |        __typename
        |        text
        |        type
        |      }
        |      isEnabledDefaultRetailStorePage
        |      isEnableAddMultipleQuantities
        |      isPassOuterMemberCode
        |      isEnabledBackInStockAlert
        |      isEnabledMultiLayerCategory
        |      enableCmsModuleTypes
        |      isPriceOnTop
        |      isEnableComingSoon
        |      isEnableShoppingCartV2
        |      salePageGroupSetting {
        |        __typename
        |        isEnableSalePageGroup
        |        iconStyle
        |        showType
        |      }
        |      isAlwaysUpdateBarCodeValue
        |      isSuggestPriceShowPrice
        |      skuOuterIdSearchSetting {
        |        __typename
        |        isEnabled
        |        fieldDefinition
        |      }
        |      isEnabledCartP1Guest
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appSettings"
        }
    }
}
