package com.torlanix.graphql.api.salePage

import b0.Operation
import b0.OperationName
import b0.Query
import b0.ResponseField
import d0.ResponseFieldMapper
import d0.ResponseFieldMarshaller
import d0.ResponseReader

// This file shows part of the Android_salePage_extraQuery class: the nested types for the sale page
// review preview, SKU price and spec chart data, with their field lists, marshallers and readers.
// Used here, declared in other parts:
//   class Data
//   class Review
class Android_salePage_extraQuery : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

  public data class SpecChartData(
    public val __typename: String = "SpecChartData",
    public val title: String?,
    public val specChartId: Int?,
    public val specChartVersion: String?,
  ) {
    /**
     * Writes fields back in RESPONSE_FIELDS order, so a read followed by a write gives the same
     * shape.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SpecChartData.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@SpecChartData.title)
          writer.writeInt(RESPONSE_FIELDS[2], this@SpecChartData.specChartId)
          writer.writeString(RESPONSE_FIELDS[3], this@SpecChartData.specChartVersion)
        }

    public companion object {
      /**
       * Index order is the contract shared by marshaller() and invoke(): 0 typename, 1 title, 2
       * specChartId, 3 specChartVersion.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.i("title", "title", true),
            ResponseField.b_2.f("specChartId", "specChartId", true),
            ResponseField.b_2.i("specChartVersion", "specChartVersion", true)
          )

      /**
       * Reads must use the same RESPONSE_FIELDS entries the marshaller writes, so both stay
       * aligned by index; reordering the array changes both sides at once.
       */
      public operator fun invoke(reader: ResponseReader): SpecChartData {
        // __typename is declared non-nullable in RESPONSE_FIELDS, so a missing value fails here
        // with a NullPointerException instead of yielding a partial object.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val title: String? = reader.readString(RESPONSE_FIELDS[1])
        val specChartId: Int? = reader.readInt(RESPONSE_FIELDS[2])
        val specChartVersion: String? = reader.readString(RESPONSE_FIELDS[3])
        return SpecChartData(__typename, title, specChartId, specChartVersion)
      }

      /**
       * Wraps invoke so callers that take a ResponseFieldMapper can build this type.
       */
      public fun Mapper(): ResponseFieldMapper<SpecChartData> = ResponseFieldMapper { reader ->
            SpecChartData.invoke(reader)
          }
    }
  }

  public data class SkuPrice(
    public val __typename: String = "SkuPrice",
    public val price: Double?,
    public val skuId: Int?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SkuPrice.__typename)
          writer.writeDouble(RESPONSE_FIELDS[1], this@SkuPrice.price)
          writer.writeInt(RESPONSE_FIELDS[2], this@SkuPrice.skuId)
        }

    public companion object {
      /**
       * Index order shared by marshaller() and invoke(): 0 typename, 1 price, 2 skuId.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.c("price", "price"),
            ResponseField.b_2.f("skuId", "skuId", true)
          )

      public operator fun invoke(reader: ResponseReader): SkuPrice {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val price: Double? = reader.readDouble(RESPONSE_FIELDS[1])
        val skuId: Int? = reader.readInt(RESPONSE_FIELDS[2])
        return SkuPrice(__typename, price, skuId)
      }

      /**
       * Wraps invoke so callers that take a ResponseFieldMapper can build this type.
       */
      public fun Mapper(): ResponseFieldMapper<SkuPrice> = ResponseFieldMapper { reader ->
            SkuPrice.invoke(reader)
          }
    }
  }

  public data class SalePageReviewPreview(
    public val __typename: String = "SalePageReviewPreview",
    public val isEnable: Boolean?,
    public val averageStarLevel: Double?,
    public val totalReviewQty: Int?,
    public val reviews: List<Review?>?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SalePageReviewPreview.__typename)
          writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageReviewPreview.isEnable)
          writer.writeDouble(RESPONSE_FIELDS[2], this@SalePageReviewPreview.averageStarLevel)
          writer.writeInt(RESPONSE_FIELDS[3], this@SalePageReviewPreview.totalReviewQty)
          // A null list is passed through, and null elements are written as null objects, so the
          // list keeps its length and positions.
          writer.writeList(RESPONSE_FIELDS[4], this@SalePageReviewPreview.reviews) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }

    public companion object {
      /**
       * Index order shared by marshaller() and invoke(): 0 typename, 1 isEnable, 2
       * averageStarLevel, 3 totalReviewQty, 4 reviews.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.a("isEnable", "isEnable", true),
            ResponseField.b_2.c("averageStarLevel", "averageStarLevel"),
            ResponseField.b_2.f("totalReviewQty", "totalReviewQty", true),
            ResponseField.b_2.g("reviews", "reviews", null, true, null)
          )

      public operator fun invoke(reader: ResponseReader): SalePageReviewPreview {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val isEnable: Boolean? = reader.readBoolean(RESPONSE_FIELDS[1])
        val averageStarLevel: Double? = reader.readDouble(RESPONSE_FIELDS[2])
        val totalReviewQty: Int? = reader.readInt(RESPONSE_FIELDS[3])
        // Each element is read as an object through Review, which keeps null entries as nulls in
        // the list.
        val reviews: List<Review?>? = reader.readList(RESPONSE_FIELDS[4]) { reader1 ->
            reader1.readObject<Review> { reader2 ->
              Review.invoke(reader2)
            }
        }
        // Arguments are positional and follow the constructor order, with __typename first.
        return SalePageReviewPreview(__typename, isEnable, averageStarLevel, totalReviewQty, reviews)
      }

      /**
       * Wraps invoke so callers that take a ResponseFieldMapper can build this type.
       */
      public fun Mapper(): ResponseFieldMapper<SalePageReviewPreview> = ResponseFieldMapper {
            reader ->
          SalePageReviewPreview.invoke(reader)
        }
    }
  }

  public companion object {
    /**
     * Field names selected here must match the names in each RESPONSE_FIELDS array, or the reader
     * finds no value for them.
     */
    public val QUERY_DOCUMENT: String = """
    |query Android_salePage_extra(${'$'}salepageId: Int!, ${'$'}reviewOrderBy: SalePageReviewOrder, ${'$'}reviewLimit: Int!, ${'$'}reviewOffset: Int!) {
    |  getSalePageExt(salepageId: ${'$'}salepageId) {
    |    __typename
    |    skuPriceList {
    |      __typename
    |      price
    |      skuId
    |    }
    |    specChartData {
    |      __typename
    |      title
    |      specChartId
    |      specChartVersion
    |    }
    |  }
    |  reviews(previewData: {salepageId: ${'$'}salepageId, orderBy: ${'$'}reviewOrderBy, limit: ${'$'}reviewLimit, offset: ${'$'}reviewOffset}) {
    |    previewData {
    |      __typename
    |      isEnable
    |      averageStarLevel
    |      totalReviewQty
    |      reviews {
    |        __typename
    |        starLevel
    |        displayName
    |        content
    |        date
    |      }
    |    }
    |  }
    |  __schema {
    |    __typename
    |  }
    |  __type(name: "ComficButtonActionEnum") {
    |    __typename
    |  }
    |}
    """.trimMargin()

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = OperationName { "Android_salePage_extra" }
  }
}
