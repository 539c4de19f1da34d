package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import java.util.Collections

data class Android_salePage_extraQuery(
  var Id: Int
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

  override fun queryDocument() = QUERY_DOCUMENT

  override fun variables(): Operation.Variables {
    return object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> {
        // LinkedHashMap keeps variables in insertion order, so the serialized variables stay
        // stable for a given Id.
        val valueMapBuilder: MutableMap<String, Any> = LinkedHashMap()
        valueMapBuilder["Id"] = Id
        return Collections.unmodifiableMap(valueMapBuilder)
      }
    }
  }

  /**
   * Data and the wrapped result are the same type, so the response passes through unchanged,
   * including null.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return Data.Mapper()
  }

  override fun name() = OPERATION_NAME

  override fun operationId(): String {
    // This hash identifies the query text in QUERY_DOCUMENT; it must change whenever that text
    // changes.
    return "8e383d9702d813c3308996afcdfdea66d5015aa81886fe270598677589c4c8a0"
  }

  data class SubInfo(
    val __typename: String = "SalePageAdditionInfo",
    val moreInfo: MoreInfo?,
    val moreInfoVideo: MoreInfoVideo?,
    val notKeyPropertyList: List<NotKeyPropertyList?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], moreInfo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], moreInfoVideo?.marshaller())
        // A null list is written as null; null items inside it are written as null objects,
        // preserving positions.
        writer.writeList(RESPONSE_FIELDS[3], notKeyPropertyList) { items, listItemWriter ->
          items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Field order here is the index order used by both the reader and the marshaller, so entries
       * cannot be reordered without updating every RESPONSE_FIELDS[i] access.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
        ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null),
        ResponseField.forList("notKeyPropertyList", "notKeyPropertyList", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SubInfo {
        // __typename is declared non-nullable, so a response missing it throws here instead of
        // yielding a partial SubInfo.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val moreInfo = reader.readObject<MoreInfo>(RESPONSE_FIELDS[1]) { objectReader ->
          MoreInfo.Mapper().map(objectReader)
        }
        val moreInfoVideo = reader.readObject<MoreInfoVideo>(RESPONSE_FIELDS[2]) { objectReader ->
          MoreInfoVideo.Mapper().map(objectReader)
        }
        // Individual list items may be null as well as the list itself, matching the
        // List<NotKeyPropertyList?>? type.
        val notKeyPropertyList = reader.readList<NotKeyPropertyList>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<NotKeyPropertyList> { objectReader ->
            NotKeyPropertyList.Mapper().map(objectReader)
          }
        }
        return SubInfo(__typename, moreInfo, moreInfoVideo, notKeyPropertyList)
      }

      /**
       * Each call builds a fresh mapper that just delegates to invoke, so the mapper holds no
       * state.
       */
      fun Mapper() = ResponseFieldMapper<SubInfo> { reader -> invoke(reader) }
    }
  }

  data class TelriNexListUri(
    val __typename: String = "TelriNexListUri",
    val path: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], path)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("path", "path", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): TelriNexListUri {
        // Only path may be absent; a missing __typename fails the whole object read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val path = reader.readString(RESPONSE_FIELDS[1])
        return TelriNexListUri(__typename, path)
      }

      fun Mapper() = ResponseFieldMapper<TelriNexListUri> { reader -> invoke(reader) }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "Android_salePage_extra"
    }

    val QUERY_DOCUMENT: String = (""
        + "query Android_salePage_extra(\$Id: Int!){\n"
        + "  cms(Id: \$Id) {\n"
        + "    __typename\n"
        + "    SubInfo {\n"
        + "      __typename\n"
        + "      moreInfo {\n"
        + "        __typename\n"
        + "        description\n"
        + "      }\n"
        + "      moreInfoVideo {\n"
        + "        __typename\n"
        + "        isEnable\n"
        + "        url\n"
        + "      }\n"
        + "      notKeyPropertyList {\n"
        + "        __typename\n"
        + "        propertyName\n"
        + "        propertyValue\n"
        + "      }\n"
        + "    }\n"
        + "    TelriNexListUri {\n"
        + "      __typename\n"
        + "      path\n"
        + "    }\n"
        + "  }\n"
        + "}")
  }
}
