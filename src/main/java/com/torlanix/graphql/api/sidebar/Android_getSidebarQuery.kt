/*
 * Builds and parses the single query that fills the sidebar, covering seven top-level sections.
 * All ten constructor values are required and always sent. Six booleans switch sections on or off
 * through @include, and each matching ResponseField carries the same condition, so a switched-off
 * section is skipped on read and comes back null. remoteConfig is always requested, with a literal
 * Android platform argument. Parsing starts at Data's invoke and descends one nested type per JSON
 * object; shared fields come from three fragment wrappers that read from that same object. The
 * marshallers write the tree back in the same order.
 */
package com.torlanix.graphql.api.sidebar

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
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING covers the nested reader lambdas that reuse the name reader. PropertyName covers
 * __typename, and RemoveExplicitTypeArguments covers the explicit readObject and readList type
 * arguments.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads everything the sidebar shows in one request: the CMS sidebar settings and custom links, the coupon
 * feed, the shop's e-coupons (at the shopper's store), the category tree, the shop's promotions, the
 * activities and the remote-config referee switch. SidebarRepo.fetchSidebarFlow sends it; SidebarData maps it.
 * Each include flag switches its section on or off (@include); isCosmeticCms is passed on to the category tree.
 */
data class Android_getSidebarQuery(
    val shopId: Int,
    val locationId: Int,
    val serviceType: String,
    val includeCmsSidebarInfo: Boolean,
    val includeCouponList: Boolean,
    val includeECouponList: Boolean,
    val includeCategoryList: Boolean,
    val isCosmeticCms: Boolean,
    val includeShopIntroduction: Boolean,
    val includeActivityList: Boolean
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // All ten keys are always present, in declaration order. No variable is an optional Input
        // here, so a switched-off section sends false rather than leaving the key out.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSidebarQuery.shopId
            this["locationId"] = this@Android_getSidebarQuery.locationId
            this["serviceType"] = this@Android_getSidebarQuery.serviceType
            this["includeCmsSidebarInfo"] = this@Android_getSidebarQuery.includeCmsSidebarInfo
            this["includeCouponList"] = this@Android_getSidebarQuery.includeCouponList
            this["includeECouponList"] = this@Android_getSidebarQuery.includeECouponList
            this["includeCategoryList"] = this@Android_getSidebarQuery.includeCategoryList
            this["isCosmeticCms"] = this@Android_getSidebarQuery.isCosmeticCms
            this["includeShopIntroduction"] = this@Android_getSidebarQuery.includeShopIntroduction
            this["includeActivityList"] = this@Android_getSidebarQuery.includeActivityList
        }

        // Must write the same keys, with the same types, as valueMap. The document declares every
        // variable non-null (Int!, String!, Boolean!), so dropping any write would leave a
        // required variable unset.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSidebarQuery.shopId)
            writer.writeInt("locationId", this@Android_getSidebarQuery.locationId)
            writer.writeString("serviceType", this@Android_getSidebarQuery.serviceType)
            writer.writeBoolean("includeCmsSidebarInfo", this@Android_getSidebarQuery.includeCmsSidebarInfo)
            writer.writeBoolean("includeCouponList", this@Android_getSidebarQuery.includeCouponList)
            writer.writeBoolean("includeECouponList", this@Android_getSidebarQuery.includeECouponList)
            writer.writeBoolean("includeCategoryList", this@Android_getSidebarQuery.includeCategoryList)
            writer.writeBoolean("isCosmeticCms", this@Android_getSidebarQuery.isCosmeticCms)
            writer.writeBoolean("includeShopIntroduction", this@Android_getSidebarQuery.includeShopIntroduction)
            writer.writeBoolean("includeActivityList", this@Android_getSidebarQuery.includeActivityList)
        }
    }

    /**
     * A fixed string equal to the operation name, not a hash of the document, so editing
     * QUERY_DOCUMENT leaves it unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each parse builds Data through the companion invoke, which walks the whole tree in one pass.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer before parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short overloads send no automatic persisted query and include the full document,
     * fragments and all.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * A null section means one of two things: the server sent null, or its include flag was false
     * and the reader skipped it. remoteConfig has no flag, so it is null only when the server
     * sends null or leaves it out. The two lists without nullable elements are guaranteed by the
     * parse step.
     */
    data class Data(
        val cmsSidebarInfo: CmsSidebarInfo?,
        val couponList: CouponList?,
        val shopECouponList: List<ShopECouponList>?,
        val shopCategoryListV2: ShopCategoryListV2?,
        val shopIntroduction: ShopIntroduction?,
        val activityList: List<ActivityList>?,
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        // Writes the seven sections in RESPONSE_FIELDS order. shopECouponList and activityList
        // items are non-null, so each is marshalled directly.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsSidebarInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.couponList?.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], this@Data.shopECouponList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[3], this@Data.shopCategoryListV2?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@Data.shopIntroduction?.marshaller())
            writer.writeList(RESPONSE_FIELDS[5], this@Data.activityList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[6], this@Data.remoteConfig?.marshaller())
        }

        companion object {
            /**
             * Each argument map refers to variables by name. booleanCondition(name, false) is not
             * inverted, so the field is read only when that variable is true. For example,
             * includeCouponList = false skips the couponList entry and Data.couponList is null.
             * remoteConfig's platform argument is the plain string "Android", not a variable
             * reference.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("includeCmsSidebarInfo", false))),
                ResponseField.forObject("couponList", "couponList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("includeCouponList", false))),
                ResponseField.forList("shopECouponList", "shopECouponList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "locationId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locationId")), true, listOf(ResponseField.Condition.booleanCondition("includeECouponList", false))),
                ResponseField.forObject("shopCategoryListV2", "shopCategoryListV2", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "serviceType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "serviceType"), "isCosmeticCms" to mapOf<String, Any>("kind" to "Variable", "variableName" to "isCosmeticCms")), true, listOf(ResponseField.Condition.booleanCondition("includeCategoryList", false))),
                ResponseField.forObject("shopIntroduction", "shopIntroduction", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("includeShopIntroduction", false))),
                ResponseField.forList("activityList", "activityList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("includeActivityList", false))),
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "platform" to "Android"), true, null)
            )

            /**
             * The reads follow RESPONSE_FIELDS indices 0 to 6. shopECouponList and activityList
             * are passed through map { it!! }, so a null element in either array throws
             * NullPointerException during parsing. The other lists keep their null elements.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    cmsSidebarInfo = readObject<CmsSidebarInfo>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CmsSidebarInfo(reader) },
                    couponList = readObject<CouponList>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> CouponList(reader) },
                    shopECouponList = readList<ShopECouponList>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<ShopECouponList> { reader: ResponseReader -> ShopECouponList(reader) } }?.map { it!! },
                    shopCategoryListV2 = readObject<ShopCategoryListV2>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> ShopCategoryListV2(reader) },
                    shopIntroduction = readObject<ShopIntroduction>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> ShopIntroduction(reader) },
                    activityList = readList<ActivityList>(RESPONSE_FIELDS[5]) { reader: ResponseReader.ListItemReader -> reader.readObject<ActivityList> { reader: ResponseReader -> ActivityList(reader) } }?.map { it!! },
                    remoteConfig = readObject<RemoteConfig>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> RemoteConfig(reader) }
                )
            }

            /**
             * Returns a mapper equivalent to responseFieldMapper(); both go through the companion
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /** The shop's CMS sidebar settings: which menus show, the activity menu's texts and the custom link menu. */
    data class CmsSidebarInfo(
        val __typename: String = "CmsSidebarInfo",
        val categoryMenuSwitch: Boolean?,
        val activityMenuSwitch: Boolean?,
        val customLinkListMenuSwitch: Boolean?,
        val activityMenu: ActivityMenu?,
        val customLinkListMenu: CustomLinkListMenu?
    ) {
        /**
         * The switches are written exactly as read, so a null switch stays null on output instead
         * of becoming false.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsSidebarInfo.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@CmsSidebarInfo.categoryMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@CmsSidebarInfo.activityMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@CmsSidebarInfo.customLinkListMenuSwitch)
            writer.writeObject(RESPONSE_FIELDS[4], this@CmsSidebarInfo.activityMenu?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], this@CmsSidebarInfo.customLinkListMenu?.marshaller())
        }

        /**
         * Only activityMenu and customLinkListMenu are objects; the three switches are scalar
         * booleans.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("categoryMenuSwitch", "categoryMenuSwitch", null, true, null),
                ResponseField.forBoolean("activityMenuSwitch", "activityMenuSwitch", null, true, null),
                ResponseField.forBoolean("customLinkListMenuSwitch", "customLinkListMenuSwitch", null, true, null),
                ResponseField.forObject("activityMenu", "activityMenu", null, true, null),
                ResponseField.forObject("customLinkListMenu", "customLinkListMenu", null, true, null)
            )

            /**
             * readString(...)!! throws NullPointerException when __typename is missing.
             * readBoolean returns null for a missing switch, and nothing here turns that into
             * false.
             */
            operator fun invoke(reader: ResponseReader): CmsSidebarInfo = reader.run {
                CmsSidebarInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryMenuSwitch = readBoolean(RESPONSE_FIELDS[1]),
                    activityMenuSwitch = readBoolean(RESPONSE_FIELDS[2]),
                    customLinkListMenuSwitch = readBoolean(RESPONSE_FIELDS[3]),
                    activityMenu = readObject<ActivityMenu>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> ActivityMenu(reader) },
                    customLinkListMenu = readObject<CustomLinkListMenu>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> CustomLinkListMenu(reader) }
                )
            }
        }
    }

    /**
     * Title and caption of the activity menu; either may be null.
     */
    data class ActivityMenu(
        val __typename: String = "ActivityMenu",
        val title: String?,
        val caption: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ActivityMenu.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ActivityMenu.title)
            writer.writeString(RESPONSE_FIELDS[2], this@ActivityMenu.caption)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("caption", "caption", null, true, null)
            )

            /**
             * Both texts are optional strings and come back null when absent.
             */
            operator fun invoke(reader: ResponseReader): ActivityMenu = reader.run {
                ActivityMenu(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    caption = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    /**
     * The menu's own title plus its first-level links. customLinkList keeps null elements, so its
     * size matches the server array.
     */
    data class CustomLinkListMenu(
        val __typename: String = "CustomLinkListMenu",
        val title: String?,
        val customLinkList: List<CustomLinkList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomLinkListMenu.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CustomLinkListMenu.title)
            // A null link is written as a null object, which keeps list positions.
            writer.writeList(RESPONSE_FIELDS[2], this@CustomLinkListMenu.customLinkList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("customLinkList", "customLinkList", null, true, null)
            )

            /**
             * Each element of customLinkList is read as an object through CustomLinkList's invoke.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkListMenu = reader.run {
                CustomLinkListMenu(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    customLinkList = readList<CustomLinkList>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<CustomLinkList> { reader: ResponseReader -> CustomLinkList(reader) } }
                )
            }
        }
    }

    /** A first-level custom link; its children are ChildList, theirs ChildList1. */
    data class CustomLinkList(
        val __typename: String = "CustomLink",
        val childList: List<ChildList?>?,
        val fragments: LinkFragments
    ) {
        /**
         * The fragment's fields are marshalled into this same writer after childList. They land in
         * the link's own JSON object rather than a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomLinkList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CustomLinkList.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            this@CustomLinkList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * LinkFragments(reader) reads from the same reader as __typename and childList,
             * because the SidebarCmsLink fields sit beside them in one JSON object.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkList = reader.run {
                CustomLinkList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList> { reader: ResponseReader -> ChildList(reader) } },
                    fragments = LinkFragments(reader)
                )
            }
        }
    }

    /**
     * Second link level. It has the same shape as CustomLinkList, but its children are ChildList1.
     */
    data class ChildList(
        val __typename: String = "CustomLink",
        val childList: List<ChildList1?>?,
        val fragments: LinkFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ChildList.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            this@ChildList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * Follows the same read order as CustomLinkList: __typename, then childList, then the
             * fragment from the same object.
             */
            operator fun invoke(reader: ResponseReader): ChildList = reader.run {
                ChildList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList1>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList1> { reader: ResponseReader -> ChildList1(reader) } },
                    fragments = LinkFragments(reader)
                )
            }
        }
    }

    /**
     * Third and deepest link level. The document asks for no childList here, so the link tree read
     * by this query stops at three levels.
     */
    data class ChildList1(
        val __typename: String = "CustomLink",
        val fragments: LinkFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList1.__typename)
            this@ChildList1.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Has only __typename and the SidebarCmsLink fragment to read.
             */
            operator fun invoke(reader: ResponseReader): ChildList1 = reader.run {
                ChildList1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = LinkFragments(reader)
                )
            }
        }
    }

    /**
     * The coupon feed for the shop, requested only when includeCouponList is true.
     */
    data class CouponList(
        val __typename: String = "CouponList",
        val feed: List<Feed?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CouponList.__typename)
            // Null feed entries are written as null objects, so the list length is preserved.
            writer.writeList(RESPONSE_FIELDS[1], this@CouponList.feed) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null)
            )

            /**
             * The feed list keeps null elements and is null when missing. Since each entry carries
             * only __typename, the number of entries is the only other thing it conveys.
             */
            operator fun invoke(reader: ResponseReader): CouponList = reader.run {
                CouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    feed = readList<Feed>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Feed> { reader: ResponseReader -> Feed(reader) } }
                )
            }
        }
    }

    /** One coupon of the shop's coupon feed; only its type name is requested here. */
    data class Feed(
        val __typename: String = "CouponFeed"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Feed.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The only field read is the required __typename, which throws via !! when absent.
             */
            operator fun invoke(reader: ResponseReader): Feed = reader.run {
                Feed(
                    __typename = readString(RESPONSE_FIELDS[0])!!
                )
            }
        }
    }

    /**
     * One item of the shopECouponList array, which is read with both shopId and locationId. Its
     * eCouponList keeps null elements.
     */
    data class ShopECouponList(
        val __typename: String = "ShopECouponList",
        val eCouponList: List<ECouponList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopECouponList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopECouponList.eCouponList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("eCouponList", "eCouponList", null, true, null)
            )

            /**
             * The outer array's items are non-null after Data's it!! check. The inner eCouponList
             * is not checked that way.
             */
            operator fun invoke(reader: ResponseReader): ShopECouponList = reader.run {
                ShopECouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    eCouponList = readList<ECouponList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ECouponList> { reader: ResponseReader -> ECouponList(reader) } }
                )
            }
        }
    }

    /**
     * couponTotalCount comes through readInt and may be null. The start and end times are DateTime
     * objects, not scalars.
     */
    data class ECouponList(
        val __typename: String = "ECoupon",
        val typeDef: String?,
        val couponTotalCount: Int?,
        val startDateTime: DateTime?,
        val endDateTime: DateTime?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ECouponList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ECouponList.typeDef)
            writer.writeInt(RESPONSE_FIELDS[2], this@ECouponList.couponTotalCount)
            writer.writeObject(RESPONSE_FIELDS[3], this@ECouponList.startDateTime?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@ECouponList.endDateTime?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forInt("couponTotalCount", "couponTotalCount", null, true, null),
                ResponseField.forObject("startDateTime", "startDateTime", null, true, null),
                ResponseField.forObject("endDateTime", "endDateTime", null, true, null)
            )

            /**
             * Each DateTime is read only when present as an object; otherwise it is null.
             */
            operator fun invoke(reader: ResponseReader): ECouponList = reader.run {
                ECouponList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    typeDef = readString(RESPONSE_FIELDS[1]),
                    couponTotalCount = readInt(RESPONSE_FIELDS[2]),
                    startDateTime = readObject<DateTime>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> DateTime(reader) },
                    endDateTime = readObject<DateTime>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> DateTime(reader) }
                )
            }
        }
    }

    /**
     * A wrapper holding one timestamp read as a Double. No conversion is applied to it here.
     */
    data class DateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DateTime.__typename)
            // writeDouble writes the timestamp back as read, including null.
            writer.writeDouble(RESPONSE_FIELDS[1], this@DateTime.timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): DateTime = reader.run {
                DateTime(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    timestamp = readDouble(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    /**
     * The category tree, read with shopId, serviceType and isCosmeticCms. categoryList keeps null
     * elements.
     */
    data class ShopCategoryListV2(
        val __typename: String = "ShopCategoryListV2",
        val categoryList: List<CategoryList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategoryListV2.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopCategoryListV2.categoryList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryList", "categoryList", null, true, null)
            )

            /**
             * Each category entry is read through CategoryList, which picks its variant by
             * __typename.
             */
            operator fun invoke(reader: ResponseReader): ShopCategoryListV2 = reader.run {
                ShopCategoryListV2(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryList = readList<CategoryList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<CategoryList> { reader: ResponseReader -> CategoryList(reader) } }
                )
            }
        }
    }

    /** A first-layer category: a MultiLayerCategoryListItem (three layers) or a CategoryListItem (two layers). */
    data class CategoryList(
        val __typename: String = "CategoryListItemBase",
        val asMultiLayerCategoryListItem: AsMultiLayerCategoryListItem?,
        val asCategoryListItem: AsCategoryListItem?
    ) {
        /**
         * At most one branch is non-null after parsing. That branch's fields go into this object,
         * and the other is passed as a null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CategoryList.__typename)
            writer.writeFragment(this@CategoryList.asMultiLayerCategoryListItem?.marshaller())
            writer.writeFragment(this@CategoryList.asCategoryListItem?.marshaller())
        }

        companion object {
            /**
             * Both fragment entries use the __typename key, and the type condition picks the
             * branch. With __typename = "CategoryListItem", the first returns null and the second
             * builds AsCategoryListItem. A type matching neither leaves both null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MultiLayerCategoryListItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CategoryListItem"))))
            )

            /**
             * The required __typename is read first, then both conditional branches are tried
             * against the same object.
             */
            operator fun invoke(reader: ResponseReader): CategoryList = reader.run {
                CategoryList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asMultiLayerCategoryListItem = readFragment<AsMultiLayerCategoryListItem>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AsMultiLayerCategoryListItem(reader) },
                    asCategoryListItem = readFragment<AsCategoryListItem>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> AsCategoryListItem(reader) }
                )
            }
        }
    }

    /**
     * Top of a three-layer tree. This item, its ChildList2 children and their ChildList3 children
     * each read MultiLayerFragments from their own object.
     */
    data class AsMultiLayerCategoryListItem(
        val __typename: String = "MultiLayerCategoryListItem",
        val childList: List<ChildList2?>?,
        val fragments: MultiLayerFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsMultiLayerCategoryListItem.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@AsMultiLayerCategoryListItem.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            this@AsMultiLayerCategoryListItem.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * childList keeps null elements and is null when missing.
             */
            operator fun invoke(reader: ResponseReader): AsMultiLayerCategoryListItem = reader.run {
                AsMultiLayerCategoryListItem(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList2>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList2> { reader: ResponseReader -> ChildList2(reader) } },
                    fragments = MultiLayerFragments(reader)
                )
            }
        }
    }

    /**
     * Second layer of the multi-layer tree; its children are ChildList3.
     */
    data class ChildList2(
        val __typename: String = "MultiLayerCategoryListItem",
        val childList: List<ChildList3?>?,
        val fragments: MultiLayerFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList2.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ChildList2.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            this@ChildList2.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * Reads the same way as AsMultiLayerCategoryListItem, one layer down.
             */
            operator fun invoke(reader: ResponseReader): ChildList2 = reader.run {
                ChildList2(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList3>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList3> { reader: ResponseReader -> ChildList3(reader) } },
                    fragments = MultiLayerFragments(reader)
                )
            }
        }
    }

    /**
     * Third layer. The document requests no childList here, so the tree ends at this level.
     */
    data class ChildList3(
        val __typename: String = "MultiLayerCategoryListItem",
        val fragments: MultiLayerFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList3.__typename)
            this@ChildList3.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ChildList3 = reader.run {
                ChildList3(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = MultiLayerFragments(reader)
                )
            }
        }
    }

    /**
     * Two-layer variant. Its ChildList4 children carry SidebarCategoryListItem fields and have no
     * children of their own.
     */
    data class AsCategoryListItem(
        val __typename: String = "CategoryListItem",
        val childList: List<ChildList4?>?,
        val fragments: CategoryFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsCategoryListItem.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@AsCategoryListItem.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            this@AsCategoryListItem.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * childList keeps null elements. The fragment fields come from this same object.
             */
            operator fun invoke(reader: ResponseReader): AsCategoryListItem = reader.run {
                AsCategoryListItem(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList4>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList4> { reader: ResponseReader -> ChildList4(reader) } },
                    fragments = CategoryFragments(reader)
                )
            }
        }
    }

    /**
     * Leaf of the two-layer variant, holding only __typename and the fragment.
     */
    data class ChildList4(
        val __typename: String = "CategoryListItem",
        val fragments: CategoryFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList4.__typename)
            this@ChildList4.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ChildList4 = reader.run {
                ChildList4(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = CategoryFragments(reader)
                )
            }
        }
    }

    /**
     * The shop's promotions, requested only when includeShopIntroduction is true. Only
     * promotionList is asked for.
     */
    data class ShopIntroduction(
        val __typename: String = "ShopIntroduction",
        val promotionList: List<PromotionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopIntroduction.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopIntroduction.promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null)
            )

            /**
             * promotionList keeps null elements and is null when missing.
             */
            operator fun invoke(reader: ResponseReader): ShopIntroduction = reader.run {
                ShopIntroduction(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    promotionList = readList<PromotionList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionList> { reader: ResponseReader -> PromotionList(reader) } }
                )
            }
        }
    }

    /**
     * The three type fields are kept as raw strings, with no enum mapping here.
     * promotionTargetList holds Long values, and any element may be null.
     */
    data class PromotionList(
        val __typename: String = "Promotion",
        val promotionConditionType: String?,
        val promotionConditionDiscountType: String?,
        val promotionTargetType: String?,
        val promotionTargetList: List<Long?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PromotionList.promotionConditionType)
            writer.writeString(RESPONSE_FIELDS[2], this@PromotionList.promotionConditionDiscountType)
            writer.writeString(RESPONSE_FIELDS[3], this@PromotionList.promotionTargetType)
            // writeLong is called for every element, including null ones, so the list length is
            // preserved.
            writer.writeList(RESPONSE_FIELDS[4], this@PromotionList.promotionTargetList) { value, listItemWriter -> value?.forEach { listItemWriter.writeLong(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
                ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
                ResponseField.forString("promotionTargetType", "promotionTargetType", null, true, null),
                ResponseField.forList("promotionTargetList", "promotionTargetList", null, true, null)
            )

            /**
             * The target list is read item by item with readLong, so the values are Long rather
             * than Int.
             */
            operator fun invoke(reader: ResponseReader): PromotionList = reader.run {
                PromotionList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    promotionConditionType = readString(RESPONSE_FIELDS[1]),
                    promotionConditionDiscountType = readString(RESPONSE_FIELDS[2]),
                    promotionTargetType = readString(RESPONSE_FIELDS[3]),
                    promotionTargetList = readList<Long>(RESPONSE_FIELDS[4]) { reader: ResponseReader.ListItemReader -> reader.readLong() }
                )
            }
        }
    }

    /**
     * One activity, with a nullable numeric id and name.
     */
    data class ActivityList(
        val __typename: String = "Activity",
        val id: Int?,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ActivityList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@ActivityList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ActivityList.name)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * id comes through readInt, so a value outside the Int range cannot be held here.
             */
            operator fun invoke(reader: ResponseReader): ActivityList = reader.run {
                ActivityList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readInt(RESPONSE_FIELDS[1]),
                    name = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    /**
     * Requested on every sidebar load, whatever the flags. asAndroidRemoteConfig is null unless
     * the returned __typename is AndroidRemoteConfig.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RemoteConfig.__typename)
            writer.writeFragment(this@RemoteConfig.asAndroidRemoteConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            /**
             * The type-conditioned fragment reads from this same object, keyed by __typename.
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = reader.run {
                RemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asAndroidRemoteConfig = readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AsAndroidRemoteConfig(reader) }
                )
            }
        }
    }

    /**
     * isSidebarRefereeEnabled is null when absent, and nothing here defaults it to false.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val isSidebarRefereeEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidRemoteConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AsAndroidRemoteConfig.isSidebarRefereeEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = reader.run {
                AsAndroidRemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isSidebarRefereeEnabled = readBoolean(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    /**
     * Holds the SidebarCmsLink fragment as a non-null field, so parsing throws
     * NullPointerException via !! if the fragment read returns null.
     */
    data class LinkFragments(
        val sidebarCmsLink: SidebarCmsLink
    ) {
        /**
         * Writing the fragment into the parent's writer puts its fields into the parent's object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@LinkFragments.sidebarCmsLink.marshaller())
        }

        companion object {
            // The fragment is read from the same object, keyed by its __typename.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): LinkFragments = reader.run {
                LinkFragments(
                    sidebarCmsLink = readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SidebarCmsLink(reader) }!!
                )
            }
        }
    }

    /**
     * Holds the MultiLayerCategoryItem fragment as a non-null field, shared by all three
     * multi-layer levels. A null fragment read throws via !!.
     */
    data class MultiLayerFragments(
        val multiLayerCategoryItem: MultiLayerCategoryItem
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@MultiLayerFragments.multiLayerCategoryItem.marshaller())
        }

        companion object {
            // The fragment is read from the same object, keyed by its __typename.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): MultiLayerFragments = reader.run {
                MultiLayerFragments(
                    multiLayerCategoryItem = readFragment<MultiLayerCategoryItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> MultiLayerCategoryItem(reader) }!!
                )
            }
        }
    }

    /**
     * Holds the SidebarCategoryListItem fragment as a non-null field, shared by both levels of the
     * two-layer variant. A null fragment read throws via !!.
     */
    data class CategoryFragments(
        val sidebarCategoryListItem: SidebarCategoryListItem
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@CategoryFragments.sidebarCategoryListItem.marshaller())
        }

        companion object {
            // The fragment is read from the same object, keyed by its __typename.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): CategoryFragments = reader.run {
                CategoryFragments(
                    sidebarCategoryListItem = readFragment<SidebarCategoryListItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SidebarCategoryListItem(reader) }!!
                )
            }
        }
    }

    companion object {
        /**
         * const, so it is inlined wherever it is read.
         */
        const val OPERATION_ID: String = "android_getSidebar"

        /**
         * The three fragment definitions are appended, newline-separated, because the document
         * spreads SidebarCmsLink, MultiLayerCategoryItem and SidebarCategoryListItem, and a
         * GraphQL document must define every fragment it spreads. trimMargin strips each line up
         * to its '|', and minify then runs once over the whole concatenation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getSidebar(${'$'}shopId: Int!, ${'$'}locationId: Int!, ${'$'}serviceType: String!, ${'$'}includeCmsSidebarInfo: Boolean!, ${'$'}includeCouponList: Boolean!, ${'$'}includeECouponList: Boolean!, ${'$'}includeCategoryList: Boolean!, ${'$'}isCosmeticCms: Boolean!, ${'$'}includeShopIntroduction: Boolean!, ${'$'}includeActivityList: Boolean!) {
        |  cmsSidebarInfo(shopId: ${'$'}shopId) @include(if: ${'$'}includeCmsSidebarInfo) {
        |    __typename
        |    categoryMenuSwitch
        |    activityMenuSwitch
        |    customLinkListMenuSwitch
        |    activityMenu { __typename title caption }
        |    customLinkListMenu {
        |      __typename
        |      title
        |      customLinkList {
        |        __typename
        |        ...SidebarCmsLink
        |        childList {
        |          __typename
        |          ...SidebarCmsLink
        |          childList { __typename ...SidebarCmsLink }
        |        }
        |      }
        |    }
        |  }
        |  couponList(shopId: ${'$'}shopId) @include(if: ${'$'}includeCouponList) { __typename feed { __typename } }
        |  shopECouponList(shopId: ${'$'}shopId, locationId: ${'$'}locationId) @include(if: ${'$'}includeECouponList) {
        |    __typename
        |    eCouponList {
        |      __typename
        |      typeDef
        |      couponTotalCount
        |      startDateTime { __typename timestamp }
        |      endDateTime { __typename timestamp }
        |    }
        |  }
        |  shopCategoryListV2(shopId: ${'$'}shopId, serviceType: ${'$'}serviceType, isCosmeticCms: ${'$'}isCosmeticCms) @include(if: ${'$'}includeCategoryList) {
        |    __typename
        |    categoryList {
        |      __typename
        |      ... on MultiLayerCategoryListItem {
        |        ...MultiLayerCategoryItem
        |        childList {
        |          __typename
        |          ...MultiLayerCategoryItem
        |          childList { __typename ...MultiLayerCategoryItem }
        |        }
        |      }
        |      ... on CategoryListItem {
        |        ...SidebarCategoryListItem
        |        childList { __typename ...SidebarCategoryListItem }
        |      }
        |    }
        |  }
        |  shopIntroduction(shopId: ${'$'}shopId) @include(if: ${'$'}includeShopIntroduction) {
        |    __typename
        |    promotionList {
        |      __typename
        |      promotionConditionType
        |      promotionConditionDiscountType
        |      promotionTargetType
        |      promotionTargetList
        |    }
        |  }
        |  activityList(shopId: ${'$'}shopId) @include(if: ${'$'}includeActivityList) { __typename id name }
        |  remoteConfig(shopId: ${'$'}shopId, platform: "Android") {
        |    __typename
        |    ... on AndroidRemoteConfig { __typename isSidebarRefereeEnabled }
        |  }
        |}
        """.trimMargin() + "\n" + SidebarCmsLink.FRAGMENT_DEFINITION + "\n" + MultiLayerCategoryItem.FRAGMENT_DEFINITION +
            "\n" + SidebarCategoryListItem.FRAGMENT_DEFINITION)

        /**
         * Matches the name declared in QUERY_DOCUMENT and the OPERATION_ID string.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSidebar"
        }
    }
}
