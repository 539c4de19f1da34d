/*
 * Builds an Apollo GraphQL query that fetches a shop's category tree two levels deep. It takes a
 * required shopId plus optional promotionCode and locationId, and only optional arguments that are
 * defined are sent. The response passes through responseFieldMapper into Data, then
 * ShopCategoryList, then a list of CategoryList, each holding a list of ChildList. Both levels
 * spread the same salePageCategoryList fragment. Its id and name are read from the category's own
 * JSON object into a Fragments wrapper, not from a nested object. Each type's RESPONSE_FIELDS
 * order must match its reader and marshaller calls.
 */
package com.torlanix.graphql.api.telreMex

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The PX category list of one service (PxTelreMexRepository.getCategoryList): the shop's top
 * categories, each with its child categories, for the service named by promotionCode (the
 * service type's name) at the shopper's store (locationId).
 */
data class Android_getSalePageCategoryListQuery(
    val shopId: Int,
    val promotionCode: Input<String> = Input.absent(),
    val locationId: Input<Int> = Input.absent(),
) : Query<Android_getSalePageCategoryListQuery.Data, Android_getSalePageCategoryListQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization and from data-class equality. It reads the three
     * constructor properties from the enclosing instance whenever Apollo asks for the variables.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Example: shopId 5, promotionCode absent and locationId defined as 12 give {shopId=5,
        // locationId=12}. An absent Input leaves the key out completely, while a defined Input
        // whose value is null puts an explicit null into the map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSalePageCategoryListQuery.shopId
            // The defined check, not a null check, decides inclusion, so absent and explicit-null
            // inputs produce different variables.
            if (this@Android_getSalePageCategoryListQuery.promotionCode.defined) {
                this["promotionCode"] = this@Android_getSalePageCategoryListQuery.promotionCode.value
            }
            if (this@Android_getSalePageCategoryListQuery.locationId.defined) {
                this["locationId"] = this@Android_getSalePageCategoryListQuery.locationId.value
            }
        }

        // Applies the same defined checks as valueMap; keep both methods in step so the two views
        // of the variables agree.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSalePageCategoryListQuery.shopId)
            if (this@Android_getSalePageCategoryListQuery.promotionCode.defined) {
                // For a defined Input with a null value, null is passed on to the writer rather
                // than the key being skipped.
                writer.writeString("promotionCode", this@Android_getSalePageCategoryListQuery.promotionCode.value)
            }
            if (this@Android_getSalePageCategoryListQuery.locationId.defined) {
                writer.writeInt("locationId", this@Android_getSalePageCategoryListQuery.locationId.value)
            }
        }
    }

    /**
     * A fixed string, so editing QUERY_DOCUMENT leaves the id unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here, with Data reading shopCategoryList and each nested type reading its own
     * children.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a Buffer and delegates to the BufferedSource overload with the same
     * adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full document and does not use automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * shopCategoryList may be null, since the field is declared nullable.
     */
    data class Data(
        val shopCategoryList: ShopCategoryList?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategoryList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategoryList", "shopCategoryList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "promotionCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "promotionCode"),
                    "locationId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locationId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopCategoryList = readObject<ShopCategoryList>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ShopCategoryList(reader) }
                )
            }
        }
    }

    data class ShopCategoryList(
        val __typename: String = "ShopCategoryList",
        val categoryList: List<CategoryList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategoryList.__typename)
            // If categoryList is null, forEach never runs; null entries are written as null
            // objects, so item positions are kept.
            writer.writeList(RESPONSE_FIELDS[1], this@ShopCategoryList.categoryList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryList", "categoryList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategoryList = reader.run {
                ShopCategoryList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryList = readList<CategoryList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<CategoryList> { reader: ResponseReader -> CategoryList(reader) } }
                )
            }
        }
    }

    /** A top category with its child categories. */
    data class CategoryList(
        val __typename: String = "SalePageCategory",
        val childList: List<ChildList?>?,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and childList first, then merges the fragment's fields into the same
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CategoryList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CategoryList.childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // The fragment marshaller writes id and name beside childList in this object, matching
            // how they were read.
            this@CategoryList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryList = reader.run {
                CategoryList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    childList = readList<ChildList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ChildList> { reader: ResponseReader -> ChildList(reader) } },
                    fragments = Fragments(reader)
                )
            }
        }
    }

    /** A child category (one level down). */
    data class ChildList(
        val __typename: String = "SalePageCategory",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList.__typename)
            // Like CategoryList, the fragment's fields are written into the child's own object.
            this@ChildList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Only __typename and the fragment are read here; the tree ends at this second level
             * because the document selects no deeper childList.
             */
            operator fun invoke(reader: ResponseReader): ChildList = reader.run {
                ChildList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    /**
     * Every CategoryList and ChildList holds exactly one non-null fragment instance, shared in
     * shape between the two levels.
     */
    data class Fragments(
        val salePageCategoryList: SalePageCategoryList
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.salePageCategoryList.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment<SalePageCategoryList>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SalePageCategoryList(reader) }!!
            )
        }
    }

    /** The salePageCategoryList fragment: a category's id and name. */
    data class SalePageCategoryList(
        val __typename: String = "SalePageCategory",
        val id: Int?,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageCategoryList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SalePageCategoryList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@SalePageCategoryList.name)
        }

        companion object {
            /**
             * id and name are declared nullable, so a category can parse with either missing;
             * __typename is the only required field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * Reads in RESPONSE_FIELDS order: __typename, then id, then name.
             */
            operator fun invoke(reader: ResponseReader): SalePageCategoryList = reader.run {
                SalePageCategoryList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readInt(RESPONSE_FIELDS[1]),
                    name = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getSalePageCategoryList"

        /**
         * The fragment definition is part of this one document because both categoryList and
         * childList spread it; renaming it means changing the spreads and the definition together.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getSalePageCategoryList(${'$'}shopId: Int!, ${'$'}promotionCode: String, ${'$'}locationId: Int) {
        |  shopCategoryList(shopId: ${'$'}shopId, promotionCode: ${'$'}promotionCode, locationId: ${'$'}locationId) {
        |    __typename
        |    categoryList {
        |      __typename
        |      ...salePageCategoryList
        |      childList {
        |        __typename
        |        ...salePageCategoryList
        |      }
        |    }
        |  }
        |}
        |fragment salePageCategoryList on SalePageCategory {
        |  __typename
        |  id
        |  name
        |}
        """.trimMargin())

        /**
         * Returns the same string as OPERATION_ID.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageCategoryList"
        }
    }
}
