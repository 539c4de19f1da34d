package com.torlanix.graphql.api.salePage

import b0.Operation
import b0.OperationName
import b0.Query
import b0.ResponseField
import com.torlanix.graphql.api.type.CustomType
import d0.ResponseFieldMapper
import d0.ResponseFieldMarshaller
import d0.ResponseReader
import d0.ResponseWriter
import app.timestamp.Timestamp

class Android_salePage_extraQuery(
  val id: Int
) :
    Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables>
    {
  public override fun operationName(): OperationName {
    return OPERATION_NAME
  }

  public override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Data is returned unchanged, which is why Data serves as both data and wrapped type.
   */
  public override fun wrapData(`data`: Data?): Data? {
    return data
  }

  public override fun variables(): Operation.Variables {
    return object : Operation.Variables() {
      public override fun valueMap(): Map<String, Any> {
        return object : LinkedHashMap<String, Any>() {
          /**
           * The key must match the $id variable name in QUERY_DOCUMENT; the query declares it
           * Int!, so it is always sent.
           */
          init {
            put("id", id)
          }
        }
      }
    }
  }

  public override fun parse(response: ResponseReader): Data {
    return Data.invoke(response)
    }

  data class RegularSalePageSetting(
    public val __typename: String = "RegularSalePageSetting",
    public val deliverPeriodList: List<Int>?,
    public val maxDeliverCount: Int?,
    public val regularOrderProvider: String?,
    public val salePageOption: Int?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(
          writer: ResponseWriter
        ) {
          writer.h(RESPONSE_FIELDS[0], __typename)
          // Null list is passed through and the callback writes nothing for it; each element is
          // written as an Int in original order.
          writer.f(RESPONSE_FIELDS[1], deliverPeriodList,
              { list, listItemWriter ->
          list?.forEach { item ->
              listItemWriter.writeInt(item)
              } })
          writer.a(RESPONSE_FIELDS[2], maxDeliverCount)
          writer.h(RESPONSE_FIELDS[3], regularOrderProvider)
          writer.a(RESPONSE_FIELDS[4], salePageOption)
        }
      }
    }

    companion object {
      /**
       * Reader and marshaller address fields by index, so this order must match the constructor
       * order used in invoke and marshal; inserting a field means renumbering every access.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", false), ResponseField.g("deliverPeriodList",
          "deliverPeriodList", null, true, null), ResponseField.f("maxDeliverCount",
          "maxDeliverCount", true), ResponseField.i("regularOrderProvider",
          "regularOrderProvider", true), ResponseField.f("salePageOption", "salePageOption",
          true))

      public fun Mapper(): ResponseFieldMapper<RegularSalePageSetting> =
          ResponseFieldMapper.invoke { invoke(it) }

      public operator fun invoke(reader: ResponseReader): RegularSalePageSetting {
        // Non-null assertion: a response without __typename throws here rather than building a
        // setting with a missing type name.
        val __typename=reader.b(RESPONSE_FIELDS[0])!!
        // Each list element is read as an Int; a null list stays null.
        val deliverPeriodList = reader.h(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readInt() }
        val maxDeliverCount=reader.f(RESPONSE_FIELDS[2])
        val regularOrderProvider=reader.b(RESPONSE_FIELDS[3])
        val salePageOption=reader.f(RESPONSE_FIELDS[4])
        return RegularSalePageSetting(__typename,deliverPeriodList,maxDeliverCount,
            regularOrderProvider,salePageOption)
      }
    }
  }

  data class Review(
    public val __typename: String = "SalePageReview",
    /**
     * User name nullable.
     */
    public val userName: String?,
    /**
     * 評論日期時間
     */
    public val dateTime: Timestamp?,
    /**
     * Star level.
     */
    public val starLevel: Double?,
    /**
     * Sku name nullable.
     */
    public val skuName: String?,
    /**
     * Review content.
     */
    public val content: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(
          writer: ResponseWriter
        ) {
          writer.h(RESPONSE_FIELDS[0], __typename)
          writer.h(RESPONSE_FIELDS[1], userName)
          // The cast is required because the writer's custom-type overload takes a
          // CustomTypeField; index 2 is the only entry built with CustomType.TIMESTAMP, so
          // reordering RESPONSE_FIELDS would make this cast fail at runtime.
          writer.g(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, dateTime)
          writer.b(RESPONSE_FIELDS[3], starLevel)
          writer.h(RESPONSE_FIELDS[4], skuName)
          writer.h(RESPONSE_FIELDS[5], content)
        }
      }
    }

    companion object {
      /**
       * starLevel is declared without a nullability flag, unlike the other scalar fields here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", false), ResponseField.i("userName", "userName",
          true), ResponseField.b(CustomType.TIMESTAMP, "dateTime", "dateTime"), ResponseField.c("starLevel",
          "starLevel"), ResponseField.i("skuName", "skuName", true), ResponseField.i("content",
          "content", true))

      public fun Mapper(): ResponseFieldMapper<Review> =
          ResponseFieldMapper.invoke { invoke(it) }

      public operator fun invoke(reader: ResponseReader): Review {
        val __typename=reader.b(RESPONSE_FIELDS[0])!!
        val userName=reader.b(RESPONSE_FIELDS[1])
        // The reader returns the value from the TIMESTAMP adapter untyped, so it is cast to
        // Timestamp?; the same index-2 rule as the marshaller applies.
        val dateTime=reader.g(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Timestamp?
        val starLevel=reader.a(RESPONSE_FIELDS[3])
        val skuName=reader.b(RESPONSE_FIELDS[4])
        val content=reader.b(RESPONSE_FIELDS[5])
        return Review(__typename,userName,dateTime,starLevel,skuName,content)
      }
    }
  }

  companion object {
    /**
     * Selection of salePage sub-objects; the fragment spreads name RegularSalePageSetting and
     * Review, whose fields must agree with the RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String =
        "query Android_salePage_extraQuery( \$id: Int!) {\n" +
        "  salePage(id: \$id) {\n" +
        "    __typename\n" +
        "    otherSetting {\n" +
        "      __typename\n" +
        "      ...RegularSalePageSetting\n" +
        "    }\n" +
        "    review {\n" +
        "      __typename\n" +
        "      ...Review\n" +
        "    }\n" +
        "  }\n" +
        "}"

    val OPERATION_NAME: OperationName =
        object : OperationName {
          override fun name(): String {
            // Must equal the operation name written in QUERY_DOCUMENT.
            return "Android_salePage_extraQuery"
          }
        }
  }
}
