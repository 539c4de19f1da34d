/*
 * Defines one GraphQL query that searches a shop's products by keyword. It builds the request body
 * from a fixed query document and the constructor arguments, and parses the response into the
 * nested types Data, then Search, then Product, then Fragments. Each of these types can read
 * itself from a ResponseReader and write itself back through a ResponseWriter. The private
 * variables object turns the constructor arguments into the variable map and JSON writer that the
 * request uses. The argument names in Search's field map must match the keys that variables
 * writes.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import com.torlanix.graphql.api.fragment.SearchResultResponse
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId and keyword are always sent. The other three default to Input.absent(), so they are left
 * out of the request unless the caller sets them. As a data class, equality and hashCode cover
 * only these five constructor arguments.
 */
data class Android_searchProductByKeywordQuery(
    val shopId: Int,
    val keyword: String,
    val searchType: Input<SearchType> = Input.absent(),
    val queryOpts: Input<SearchQueryOptions> = Input.absent(),
    val pagingOpts: Input<PagingInput> = Input.absent(),
) : Query<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed operation hash stored in the companion object. It is the same for every
     * instance, whatever the variable values.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Turns off automatic persisted queries and sends the full query document, so the server gets
     * the whole query text with every request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses the default scalar adapters, which fits here because the shown fields need no custom
     * scalar types.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload below does the
     * real parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The library parser reads the JSON response and builds Data through responseFieldMapper, so
     * every parse overload ends here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Returns the private object declared below. It reads the constructor properties each time it
     * is called, so it always reflects this instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped result type, so it is passed back unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root mapper that the parser calls once for the whole data object. It hands off to
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Holds the product field's typename together with its fragment data, which sits at the same
     * JSON level rather than nested under another key.
     */
    data class Product(
        val __typename: String = "SearchResultResponse",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment writes its fields into the same writer right after __typename,
                    // so the output stays flat, as in the response.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val searchResultResponse: SearchResultResponse,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(searchResultResponse.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * A fragment field with an empty condition list, so the SearchResultResponse
                 * fragment is read for every product object, whatever its typename.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchResultResponse = reader.readFragment(RESPONSE_FIELDS[0]) { inner: ResponseReader ->
                            SearchResultResponse.invoke(inner)
                        }!!)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read or written by Product's invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Product> {
                return object : ResponseFieldMapper<Product> {
                    override fun map(responseReader: ResponseReader): Product {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * The typename is read first. The same reader is then passed to Fragments, because the
             * fragment's fields lie on this object and not inside a child object.
             */
            operator fun invoke(reader: ResponseReader): Product {
                return Product(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader))
            }
        }
    }

    /**
     * search is nullable because its field is declared optional (the true argument to forObject),
     * so a response with "search": null still parses.
     */
    data class Data(
        val search: Search?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When search is null, null is passed as the marshaller and the field is
                    // written as a JSON null.
                    writer.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("search", "search", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * readObject returns null for a null search field without running the block. A present
             * object is built by Search.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    search = reader.readObject(RESPONSE_FIELDS[0]) { inner: ResponseReader ->
                        Search.invoke(inner)
                    })
            }
        }
    }

    /**
     * Wraps the product result. Unlike search, product is required here.
     */
    data class Search(
        val __typename: String = "SearchModule",
        val product: Product,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], product.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("product", "product", mapOf("shopId" to mapOf("kind" to
                    "Variable", "variableName" to "shopId"), "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "searchType" to mapOf("kind" to "Variable", "variableName" to
                    "searchType"), "queryOption" to mapOf("kind" to "Variable", "variableName" to "queryOpts"), "paging" to mapOf("kind" to "Variable", "variableName" to "pagingOpts")),
                    false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Search> {
                return object : ResponseFieldMapper<Search> {
                    override fun map(responseReader: ResponseReader): Search {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * The !! makes a null product object fail with NullPointerException while parsing.
             */
            operator fun invoke(reader: ResponseReader): Search {
                return Search(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    product = reader.readObject(RESPONSE_FIELDS[1]) { inner: ResponseReader ->
                        Product.invoke(inner)
                    }!!)
            }
        }
    }

    companion object {
        const val OPERATION_ID = "9156623a3f3e2cefdb7badcd9e10fdd82b4fa4443167aa050c42071465485b2c"

        /**
         * The document is minified once, when the companion object is first used. The \$ escapes
         * stop Kotlin string templates from changing the GraphQL variable names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_searchProductByKeyword(\$shopId: Int!, \$keyword: String!, \$searchType: SearchType, \$queryOpts: SearchQueryOptions, \$pagingOpts: PagingInput) {\n  search {\n    __typename\n    product(shopId: \$shopId, keyword: \$keyword, searchType: \$searchType, queryOption: \$queryOpts, paging: \$pagingOpts) {\n      __typename\n      ...SearchResultResponse\n    }\n  }\n}\nfragment SearchResultResponse on SearchResultResponse {\n  __typename\n  telreMex {\n    __typename\n    ...SalePageFromSearch\n  }\n  priceRange {\n    __typename\n    ...PriceRangeFromSearch\n  }\n  paging {\n    __typename\n    ...Paging\n  }\n  provider\n  copyrightNotice\n  tags {\n    __typename\n    ...ProductTag\n  }\n}\nfragment SalePageFromSearch on SalePageFromSearch {\n  __typename\n  salePageId\n  title\n  price\n  picUrl\n  picList\n  suggestPrice\n  isSoldOut\n  sellingStartDateTime\n  soldOutActionType\n  priceDisplayType\n  pairsPoints\n  pairsPrice\n  displayTags {\n    __typename\n    ... DisplayTag\n  }\n  salePageGroup {\n    __typename\n    groupTitle\n    groupIconStyle\n    groupItems {\n      __typename\n      salePageId\n      itemTitle\n      itemUrl\n    }\n  }\n  promotionPrices {\n    __typename\n    ... PromotionPrice\n  }\n  isRestricted\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\nfragment PromotionPrice on PromotionPrice {\n  __typename\n  promotionEngineId\n  memberCollectionId\n  price\n  startDateTime\n  endDateTime\n  label\n}\nfragment PriceRangeFromSearch on PriceRangeFromSearch {\n  __typename\n  min\n  max\n}\nfragment Paging on Paging {\n  __typename\n  next\n  length\n  totalLength\n}\nfragment ProductTag on ItemTag {\n  __typename\n  isGroupShowMore\n  groups {\n    __typename\n    groupDisplayName\n    groupId\n    isKeyShowMore\n    keys {\n      __typename\n      keyDisplayName\n      keyId\n    }\n  }\n}")

        /**
         * Must equal the operation name declared in the query document above.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_searchProductByKeyword"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so the map always starts with shopId then
            // keyword, followed by whichever optional inputs are defined.
            return kotlin.collections.LinkedHashMap<String, Any?>().apply {
                put("shopId", shopId)
                put("keyword", keyword)
                // defined tells an absent input apart from an explicit null. Input.absent() leaves
                // out the searchType key, while a defined Input whose value is null puts
                // "searchType" with null.
                if (searchType.defined) {
                    put("searchType", searchType.value)
                }
                if (queryOpts.defined) {
                    put("queryOpts", queryOpts.value)
                }
                if (pagingOpts.defined) {
                    put("pagingOpts", pagingOpts.value)
                }
            }
        }

        // Writes the same keys under the same defined rules as valueMap, but in a form the request
        // body composer can serialize.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer: InputFieldWriter ->
                writer.writeInt("shopId", shopId)
                writer.writeString("keyword", keyword)
                if (searchType.defined) {
                    // The enum is sent by its rawValue. A defined input holding null writes an
                    // explicit null string.
                    writer.writeString("searchType", searchType.value?.rawValue)
                }
                if (queryOpts.defined) {
                    // Input objects serialize through their own marshaller. A null value gives a
                    // null marshaller, which is written as JSON null.
                    writer.writeObject("queryOpts", queryOpts.value?.marshaller())
                }
                if (pagingOpts.defined) {
                    writer.writeObject("pagingOpts", pagingOpts.value?.marshaller())
                }
            }
        }
    }
}
