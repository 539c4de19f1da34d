/*
 * Maps the DisplayTag GraphQL fragment between an Apollo response and Kotlin data classes. A group
 * holds a nullable list of keys, and each key holds an id, two timestamps and a nested picture
 * object. Each class pairs a private RESPONSE_FIELDS array with a reader-side invoke and a
 * writer-side marshaller, and both walk that array by index. The array order, the constructor
 * arguments and the selection in FRAGMENT_DEFINITION therefore have to stay in step. Reading and
 * writing nest the same way: group, then Key, then PicUrl.
 */
package com.torlanix.graphql.api.fragment

import app.timestamp.Timestamp
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * The DisplayTag fragment: a group of display tags (image badges on product cards), each with its
 * validity and picture.
 */
data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val group: String?,
    val keys: List<Key?>?,
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@DisplayTag.group)
        // Each item is written with its own marshaller, and a null item passes a null marshaller,
        // so the written list keeps its length and the positions of its nulls: [k1, null] is
        // written as two entries.
        writer.writeList(RESPONSE_FIELDS[2], this@DisplayTag.keys) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: String?,
        val startTime: Timestamp?,
        val endTime: Timestamp?,
        val picUrl: PicUrl?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Key.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Key.id)
            // Timestamps go through writeCustom with the TIMESTAMP custom type, so the client's
            // adapter for that scalar serializes the value; the cast is needed because writeCustom
            // takes a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Key.startTime)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Key.endTime)
            // A null picUrl writes a null object without calling into PicUrl.
            writer.writeObject(RESPONSE_FIELDS[4], this@Key.picUrl?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forObject("picUrl", "picUrl", null, true, null),
            )

            /**
             * Only __typename is declared non-optional, and the !! throws if it comes back null;
             * every other field may be null.
             */
            operator fun invoke(reader: ResponseReader): Key = reader.run {
                Key(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readString(RESPONSE_FIELDS[1]),
                    startTime = readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    endTime = readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    picUrl = readObject<PicUrl>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> PicUrl(reader) },
                )
            }
        }
    }

    data class PicUrl(
        val __typename: String = "DisplayTagPicUrl",
        val ratioOneToOne: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PicUrl.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PicUrl.ratioOneToOne)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("ratioOneToOne", "ratioOneToOne", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PicUrl = reader.run {
                PicUrl(readString(RESPONSE_FIELDS[0])!!, readString(RESPONSE_FIELDS[1]))
            }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("group", "group", null, true, null),
            ResponseField.forList("keys", "keys", null, true, null),
        )

        /**
         * Query text for this fragment; trimMargin strips everything up to each leading bar, and
         * every field named here needs a matching RESPONSE_FIELDS entry for the reader to find it.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment DisplayTag on DisplayTagGroup {
            |  __typename
            |  group
            |  keys {
            |    __typename
            |    id
            |    startTime
            |    endTime
            |    picUrl {
            |      __typename
            |      ratioOneToOne
            |    }
            |  }
            |}
            """.trimMargin()

        /**
         * keys is read as a list of objects, each item handed to Key.invoke; a null keys field
         * gives null, and null items stay null inside the list.
         */
        operator fun invoke(reader: ResponseReader): DisplayTag = reader.run {
            DisplayTag(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                group = readString(RESPONSE_FIELDS[1]),
                keys = readList<Key>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject<Key> { reader: ResponseReader -> Key(reader) }
                },
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper so code that takes a mapper can parse this
         * fragment.
         */
        fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper.invoke { reader -> DisplayTag(reader) }
    }
}
