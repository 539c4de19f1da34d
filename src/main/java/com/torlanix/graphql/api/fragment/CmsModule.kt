/*
 * Converts the CmsModule GraphQL fragment on CmsThemeModule between a response and a Kotlin value.
 * invoke reads the fields and marshaller writes them back, both by position in the shared
 * RESPONSE_FIELDS array, so each index in them must match that array's order. Mapper wraps invoke
 * for Apollo's mapper interface.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.type.CustomType
import app.timestamp.RawJson

data class CmsModule(
  val __typename: String = "CmsThemeModule",
  val attributes: RawJson?,
  val `data`: List<RawJson>?,
  val id: String?,
  val moduleIndex: Int?,
  val moduleKey: String?
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@CmsModule.__typename)
      // The array stores entries as plain ResponseField, so the custom JSON field must be cast
      // back to CustomTypeField to reach writeCustom.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CmsModule.attributes)
      writer.writeList(RESPONSE_FIELDS[2], this@CmsModule.`data`) { values, listItemWriter ->
        values?.forEach {
          // A null list gives null values here, so no items are written.
          listItemWriter.writeCustom(CustomType.JSON, it)
        }
      }
      writer.writeString(RESPONSE_FIELDS[3], this@CmsModule.id)
      writer.writeInt(RESPONSE_FIELDS[4], this@CmsModule.moduleIndex)
      writer.writeString(RESPONSE_FIELDS[5], this@CmsModule.moduleKey)
    }
  }


  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null),
      ResponseField.forList("data", "data", mapOf(
          "args" to mapOf("kind" to "Variable", "variableName" to "args")),
          true, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forInt("moduleIndex", "moduleIndex", null, true, null),
      ResponseField.forString("moduleKey", "moduleKey", null, true, null)
    )

    fun Mapper(): ResponseFieldMapper<CmsModule> = ResponseFieldMapper { it ->
      invoke(it)
    }

    val FRAGMENT_DEFINITION: String =
        "fragment CmsModule on CmsThemeModule {\n  __typename\n  attributes\n  data(args: \$args)\n  id\n  moduleIndex\n  moduleKey\n}"

    /**
     * __typename is declared non-null, so a missing value makes the !! throw. Null entries in data
     * are dropped: a list like [a, null, b] becomes [a, b], while a missing list stays null.
     */
    operator fun invoke(reader: ResponseReader): CmsModule {
      return CmsModule(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<RawJson>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
            listItemReader.readCustomType<RawJson>(CustomType.JSON)
          }?.filterNotNull(),
          reader.readString(RESPONSE_FIELDS[3]),
          reader.readInt(RESPONSE_FIELDS[4]),
          reader.readString(RESPONSE_FIELDS[5])
      )
    }
  }
}
