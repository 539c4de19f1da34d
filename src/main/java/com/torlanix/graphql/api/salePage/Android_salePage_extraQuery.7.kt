package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * This is an Apollo query for one sale page. It is identified by OPERATION_NAME and sends
 * QUERY_DOCUMENT with salePageId as its only variable.
 */
class Android_salePage_extraQuery(
    val salePageId: String
) : Query<Data, Data, Operation.Variables> {

    companion object {
        /**
         * This name must equal the operation name declared in QUERY_DOCUMENT,
         * "Android_salePage_extra".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_extra"
        }
        /**
         * Field names and nesting in this text must match the RESPONSE_FIELDS arrays of the nested
         * classes. A field requested here but missing from an array is never read, and a field in
         * an array but not requested here reads as null. The whole string is sent as one document,
         * so every fragment spread below needs its fragment defined in this same string.
         */
        val QUERY_DOCUMENT: String = "fragment AndroidSalePagePreviewVideo on ProductDescriptionVideo {\n"+
                "  __typename\n"+
                "  videoType\n"+
                "  videoFileUrl\n"+
                "  ytbVideoId\n"+
                "  isPlaylist\n"+
                "}\n"+
                "\n"+
                "fragment AndroidSalePageContentVideo on MoreInfoVideo {\n"+
                "  __typename\n"+
                "  videoUrl\n"+
                "}\n"+
                "\n"+
                "fragment AndroidSalePageTemplate on SalePageTemplate {\n"+
                "  background {\n"+
                "    __typename\n"+
                "    desktopUrl\n"+
                "    mobileUrl\n"+
                "  }\n"+
                "  headerBgColor\n"+
                "  headerThesisColor\n"+
                "  isOpenedWithTemplate\n"+
                "  logo {\n"+
                "    __typename\n"+
                "    desktopUrl\n"+
                "    mobileUrl\n"+
                "  }\n"+
                "  parallaxAdvertisement {\n"+
                "    __typename\n"+
                "    desktopUrl\n"+
                "    mobileUrl\n"+
                "  }\n"+
                "  productBlock {\n"+
                "    __typename\n"+
                "    content\n"+
                "    contentColor\n"+
                "    title\n"+
                "    titleColor\n"+
                "  }\n"+
                "}\n"+
                "\n"+
                "fragment AndroidSalePageMoreInfo on MoreInfoImageBlock {\n"+
                "  __typename\n"+
                "  title\n"+
                "  contentList\n"+
                "  image\n"+
                "}\n"+
                "\n"+
                "fragment NotKeyPropertyList on SalePageNotKeyProperty {\n"+
                "  __typename\n"+
                "  title\n"+
                "  contentList\n"+
                "}\n"+
                "\n"+
                "query Android_salePage_extra(\$salePageId: String!) {\n"+
                "  salePageTemplate(salePageId: \$salePageId) {\n"+
                "    __typename\n"+
                "    ...AndroidSalePageTemplate\n"+
                "  }\n"+
                "  telreMex(where: {salePageId: \$salePageId}) {\n"+
                "    __typename\n"+
                "    previewVideo {\n"+
                "      __typename\n"+
                "      ...AndroidSalePagePreviewVideo\n"+
                "    }\n"+
                "    moreInfoVideo {\n"+
                "      __typename\n"+
                "      ...AndroidSalePageContentVideo\n"+
                "    }\n"+
                "    moreInfoBlocks {\n"+
                "      __typename\n"+
                "      ...AndroidSalePageMoreInfo\n"+
                "    }\n"+
                "    moreInfo {\n"+
                "      __typename\n"+
                "      salePageId\n"+
                "      saleProductId\n"+
                "      saleProductTitle\n"+
                "      saleProductDescContent\n"+
                "    }\n"+
                "    notKeyPropertyList {\n"+
                "      __typename\n"+
                "      ...NotKeyPropertyList\n"+
                "    }\n"+
                "    mirrorShop {\n"+
                "      __typename\n"+
                "      shopId\n"+
                "      shopName\n"+
                "      buttonTitle\n"+
                "      buttonUrl\n"+
                "      mirror {\n"+
                "        __typename\n"+
                "      }\n"+
                "    }\n"+
                "    mirrorShopCategoryList {\n"+
                "      __typename\n"+
                "      categoryId\n"+
                "      categoryName\n"+
                "    }\n"+
                "  }\n"+
                "}"
    }

    override fun operationName(): OperationName {
        return OPERATION_NAME
    }

    override fun composedOf(): String {
        return QUERY_DOCUMENT
    }

    /**
     * A new builder and a new Variables are made on every call. The value is taken from the
     * constructor property, which Kotlin types as non-null, even though the builder accepts null.
     */
    override fun variables(): Operation.Variables {
        return _VariablesBuilder()
            .salePageId(this.salePageId)
            .build()
    }

    /**
     * The parsed Data is returned as-is. The query's data and wrapped types are the same.
     */
    override fun wrapData(data: Data): Data {
        return data
    }

    /**
     * The builder holds the variable as nullable so it can start empty. build() passes the builder
     * itself, and Variables reads the value once.
     */
    private class _VariablesBuilder {

        var builder_salePageId: String? = null

        constructor() {
        }

        fun salePageId(salePageId: String?): Android_salePage_extraQuery._VariablesBuilder {
            this.builder_salePageId = salePageId
            return this
        }

        fun build(): Variables {
            return Variables(
                    this
            )
        }
    }

    /**
     * Parsed from and written back to the mirrorShopCategoryList selection. The default __typename
     * is used only when the class is built by hand, because invoke always passes the value read
     * from the response.
     */
    data class MirrorShopCategoryList(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {

        companion object {

            /**
             * The order of this array is a contract: invoke reads and marshaller writes by index
             * 0, 1, 2. Inserting or reordering an entry without updating both shifts every later
             * field onto the wrong name.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.f(
                    "categoryId",
                    "categoryId",
                    true
                ),
                ResponseField.i(
                    "categoryName",
                    "categoryName",
                    true
                )
            )

            operator fun invoke(reader:ResponseReader): MirrorShopCategoryList {
                // The double-bang makes a missing __typename throw instead of producing an object.
                // Every other field here is nullable and comes back as null when absent.
                val __typename =
                    reader.readString(MirrorShopCategoryList.RESPONSE_FIELDS[0])!!
                val categoryId = reader.readInt(MirrorShopCategoryList.RESPONSE_FIELDS[1])
                val categoryName = reader.readString(MirrorShopCategoryList.RESPONSE_FIELDS[2])

                return MirrorShopCategoryList(
                    __typename = __typename,
                    categoryId = categoryId,
                    categoryName = categoryName
                )
            }

            /**
             * Each call returns a new mapper that delegates to invoke, so parsing rules live in
             * one place.
             */
            fun Mapper(): ResponseFieldMapper<MirrorShopCategoryList> {
                return ResponseFieldMapper<MirrorShopCategoryList> {
                    invoke(it)
                }
            }
        }

        /**
         * Writes fields in the same index order that invoke reads them, so a read-then-write round
         * trip keeps nulls as nulls.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MirrorShopCategoryList.__typename)
                it.writeInt(RESPONSE_FIELDS[1], this@MirrorShopCategoryList.categoryId)
                it.writeString(RESPONSE_FIELDS[2], this@MirrorShopCategoryList.categoryName)
            }
        }
    }

    /**
     * The moreInfo selection, with its four fields selected directly in the query rather than
     * through a fragment.
     */
    data class MoreInfo(
        val __typename: String = "SalePageMoreInfo",
        val salePageId: String?,
        val saleProductId: Int?,
        val saleProductTitle: String?,
        val saleProductDescContent: String?
    ) {

        companion object {

            /**
             * invoke and marshaller use indices 0 to 4 in this array. Any new field must be
             * appended, or every index after it must be updated in both places.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.i(
                    "salePageId",
                    "salePageId",
                    true
                ),
                ResponseField.f(
                    "saleProductId",
                    "saleProductId",
                    true
                ),
                ResponseField.i(
                    "saleProductTitle",
                    "saleProductTitle",
                    true
                ),
                ResponseField.i(
                    "saleProductDescContent",
                    "saleProductDescContent",
                    true
                )
            )

            operator fun invoke(reader:ResponseReader): MoreInfo {
                // This throws if the response lacks __typename. The other four fields accept null.
                val __typename = reader.readString(MoreInfo.RESPONSE_FIELDS[0])!!
                val salePageId = reader.readString(MoreInfo.RESPONSE_FIELDS[1])
                val saleProductId = reader.readInt(MoreInfo.RESPONSE_FIELDS[2])
                val saleProductTitle = reader.readString(MoreInfo.RESPONSE_FIELDS[3])
                val saleProductDescContent = reader.readString(MoreInfo.RESPONSE_FIELDS[4])

                return MoreInfo(
                    __typename = __typename,
                    salePageId = salePageId,
                    saleProductId = saleProductId,
                    saleProductTitle = saleProductTitle,
                    saleProductDescContent = saleProductDescContent
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfo> {
                return ResponseFieldMapper<MoreInfo> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MoreInfo.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@MoreInfo.salePageId)
                it.writeInt(RESPONSE_FIELDS[2], this@MoreInfo.saleProductId)
                it.writeString(RESPONSE_FIELDS[3], this@MoreInfo.saleProductTitle)
                it.writeString(RESPONSE_FIELDS[4], this@MoreInfo.saleProductDescContent)
            }
        }
    }

    data class MoreInfoVideo(
        val __typename: String = "MoreInfoVideo",
        val videoUrl: String?
    ) {

        companion object {

            /**
             * These fields are built with the full ResponseField constructor: no arguments, no
             * conditions, and only videoUrl nullable.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()),
                ResponseField(
                    ResponseField.Type.STRING,
                    "videoUrl",
                    "videoUrl",
                    emptyMap(),
                    true,
                    emptyList())
            )

            operator fun invoke(reader:ResponseReader): MoreInfoVideo {
                // This throws when __typename is absent. A null videoUrl is kept as null.
                val __typename = reader.readString(MoreInfoVideo.RESPONSE_FIELDS[0])!!
                val videoUrl = reader.readString(MoreInfoVideo.RESPONSE_FIELDS[1])

                return MoreInfoVideo(
                    __typename = __typename,
                    videoUrl = videoUrl
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfoVideo> {
                return ResponseFieldMapper<MoreInfoVideo> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MoreInfoVideo.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@MoreInfoVideo.videoUrl)
            }
        }
    }

    /**
     * Holds the NotKeyPropertyList fragment fields. contentList can be null as a whole and can
     * also contain null items.
     */
    data class NotKeyPropertyList(
        val __typename: String = "SalePageNotKeyProperty",
        val title: String?,
        val contentList: List<String?>?
    ) {

        companion object {

            /**
             * Index 2 is the list field. invoke and marshaller depend on this position as well as
             * on the names matching the fragment selection in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.i(
                    "title",
                    "title",
                    true
                ),
                ResponseField.forList(
                    "contentList",
                    "contentList",
                    null,
                    true,
                    null
                )
            )

            operator fun invoke(reader:ResponseReader): NotKeyPropertyList {
                val __typename =
                    reader.readString(NotKeyPropertyList.RESPONSE_FIELDS[0])!!
                val title = reader.readString(NotKeyPropertyList.RESPONSE_FIELDS[1])
                // The list reader is called once per element, so null entries inside contentList
                // stay as null items and a null contentList stays null rather than becoming an
                // empty list.
                val contentList = reader.readList(NotKeyPropertyList.RESPONSE_FIELDS[2],
                    ResponseReader.ListReader { reader ->
                        reader.readString()
                    }
                )

                return NotKeyPropertyList(
                    __typename = __typename,
                    title = title,
                    contentList = contentList
                )
            }

            fun Mapper(): ResponseFieldMapper<NotKeyPropertyList> {
                return ResponseFieldMapper<NotKeyPropertyList> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@NotKeyPropertyList.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@NotKeyPropertyList.title)
                it.writeList(RESPONSE_FIELDS[2], this@NotKeyPropertyList.contentList,
                    fun(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        // A null list makes forEach do nothing, so no items are written. Each
                        // non-null list writes its items in order, null items included.
                        value?.forEach { listItemWriter.writeString(it) }
                    })
            }
        }
    }

    private class Variables(
        private val builder: _VariablesBuilder
    ) : Operation.Variables {

        /**
         * The value is copied out of the builder here. Later changes to the builder do not change
         * this Variables.
         */
        private val salePageId: String? = builder.builder_salePageId

        /**
         * The map is built once, when the object is created. valueMap() returns that same map each
         * time, and its key must match the $salePageId name in QUERY_DOCUMENT.
         */
        private val valueMap : Map<String, Any?> = mapOf(
            "salePageId" to salePageId
        )

        override fun valueMap(): Map<String, Any?> {
            return valueMap
        }

        /**
         * This writes the same key and value as valueMap, so the two views of the variables stay
         * consistent.
         */
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("salePageId", salePageId)
            }
        }
    }
}
