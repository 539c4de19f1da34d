/*
 * Holds the tag filter of a result list, read from an ItemTag object of a GraphQL response: a flag
 * plus a list of groups, each group holding a list of keys. Reading runs top-down, with
 * ProductTag.invoke reading each group through Group.invoke, which reads each key through
 * Key.invoke. marshaller walks the same tree, each level writing its own fields and then asking
 * its children for their marshallers. Every level keeps its own RESPONSE_FIELDS, and the index
 * used in invoke and in marshaller must name the same entry.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The ProductTag fragment: the product tag groups of a result list and their keys (for the tag filter).
 */
data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean?,
    val groups: List<Group>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ProductTag.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductTag.isGroupShowMore)
        // A null groups list is written as null. Otherwise each group is written, in list order,
        // as a nested object through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[2], this@ProductTag.groups) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            |fragment ProductTag on ItemTag {
            |  __typename
            |  isGroupShowMore
            |  groups {
            |    __typename
            |    groupDisplayName
            |    groupId
            |    isKeyShowMore
            |    keys {
            |      __typename
            |      keyDisplayName
            |      keyId
            |    }
            |  }
            |}
        """.trimMargin()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, true, null),
            ResponseField.forList("groups", "groups", null, true, null)
        )

        /**
         * readList yields nullable elements, and map { it!! } turns them into List<Group>, failing
         * the whole read if the response holds a null group. A missing groups field leaves groups
         * null, because the ?. stops before map.
         */
        operator fun invoke(reader: ResponseReader): ProductTag = reader.run {
            ProductTag(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                isGroupShowMore = readBoolean(RESPONSE_FIELDS[1]),
                groups = readList<Group>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<Group> { reader: ResponseReader -> Group(reader) } }?.map { it!! }
            )
        }

        fun Mapper(): ResponseFieldMapper<ProductTag> = ResponseFieldMapper.invoke { reader -> ProductTag(reader) }
    }

    /**
     * One tag group with its keys. Every field is required in RESPONSE_FIELDS and forced with !!
     * in invoke, so a group missing any of them makes the read throw rather than yield a partial
     * group.
     */
    data class Group(
        val __typename: String = "Group",
        val groupDisplayName: String,
        val groupId: String,
        val isKeyShowMore: Boolean,
        val keys: List<Key>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Group.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Group.groupDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], this@Group.groupId)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@Group.isKeyShowMore)
            writer.writeList(RESPONSE_FIELDS[4], this@Group.keys) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, false, null),
                ResponseField.forString("groupId", "groupId", null, false, null),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, false, null),
                ResponseField.forList("keys", "keys", null, false, null)
            )

            /**
             * For keys, ?.map { it!! } rejects null elements and the trailing !! rejects a missing
             * list, so keys is never null. An empty list passes both checks and gives a group with
             * no keys.
             */
            operator fun invoke(reader: ResponseReader): Group = reader.run {
                Group(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    groupDisplayName = readString(RESPONSE_FIELDS[1])!!,
                    groupId = readString(RESPONSE_FIELDS[2])!!,
                    isKeyShowMore = readBoolean(RESPONSE_FIELDS[3])!!,
                    keys = readList<Key>(RESPONSE_FIELDS[4]) { reader: ResponseReader.ListItemReader -> reader.readObject<Key> { reader: ResponseReader -> Key(reader) } }?.map { it!! }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper.invoke { reader -> Group(reader) }
        }
    }

    /**
     * One selectable key of a group, with all three fields required. Key.invoke is the innermost
     * step of the read that ProductTag.invoke starts.
     */
    data class Key(
        val __typename: String = "Key",
        val keyDisplayName: String,
        val keyId: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Key.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Key.keyDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], this@Key.keyId)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, false, null),
                ResponseField.forString("keyId", "keyId", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Key = reader.run {
                Key(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    keyDisplayName = readString(RESPONSE_FIELDS[1])!!,
                    keyId = readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper.invoke { reader -> Key(reader) }
        }
    }

}
