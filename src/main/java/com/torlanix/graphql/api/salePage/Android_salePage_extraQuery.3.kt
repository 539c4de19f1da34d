package com.torlanix.graphql.api.salePage

import b0.Operation
import b0.OperationName
import b0.Query
import b0.ResponseField

import app.timestamp.Timestamp

import com.torlanix.graphql.api.type.CustomType

import d0.ResponseFieldMapper
import d0.ResponseFieldMarshaller
import d0.ResponseReader
import d0.ResponseWriter

/**
 * Query whose Data serves as both the raw and the wrapped type. The third type argument is the
 * plain Operation.Variables.
 */
class Android_salePage_extraQuery : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

    /**
     * A typed wrapper for a DisplayTagGroup object. Its content is carried only through the
     * DisplayTag fragment.
     */
    data class DisplayTag(val __typename: String = "DisplayTagGroup", val fragments: Fragments) {

        data class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag) {

            fun marshaller(): ResponseFieldMarshaller = FragmentsMarshaller()

            companion object {
                // The !! throws if the fragment read yields null, so a response object without
                // this fragment cannot be turned into Fragments.
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the DisplayTag fragment from the same response object
                    return Fragments(reader.d(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.DisplayTag(it)
                    }!!)
                }

                fun Mapper() = object : ResponseFieldMapper<Fragments> {
                    override fun map(reader: ResponseReader) = invoke(reader)
                }

                private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
                ).toTypedArray()
            }

            private inner class FragmentsMarshaller : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the fragment into the same writer as the enclosing object rather than
                    // nesting it, matching how invoke reads it from the same reader.
                    writer.writeFragment(displayTag.marshaller())
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = DisplayTagMarshaller()

        companion object {
            operator fun invoke(reader: ResponseReader): DisplayTag {
                // __typename is declared non-nullable in RESPONSE_FIELDS[0], and the !! makes a
                // missing value throw instead of falling back to the constructor default.
                return DisplayTag(reader.b(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper() = object : ResponseFieldMapper<DisplayTag> {
                override fun map(reader: ResponseReader) = invoke(reader)
            }

            // The second entry stands for the fragments and is also a string field
            private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()))
                    .toTypedArray()
        }

        private inner class DisplayTagMarshaller : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The __typename comes first, then the fragment fields, in the same order in which
                // invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }
    }

    /**
     * Apart from __typename, every field is nullable, matching the true flags in RESPONSE_FIELDS.
     * A coupon with only a typename is therefore valid.
     */
    data class ECoupon(
        val __typename: String = "ECoupon",
        val eCouponWording: String?,
        val typeDef: String?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?,
        val id: Int?,
        val name: String?,
        val discountTypeDef: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller = ECouponMarshaller()

        companion object {
            operator fun invoke(reader: ResponseReader): ECoupon {
                // The arguments follow the order of RESPONSE_FIELDS by index. Reordering either
                // one without the other sends values into the wrong properties.
                return ECoupon(
                        reader.b(RESPONSE_FIELDS[0])!!,
                        reader.b(RESPONSE_FIELDS[1]),
                        reader.b(RESPONSE_FIELDS[2]),
                        reader.readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                        reader.f(RESPONSE_FIELDS[5]),
                        reader.b(RESPONSE_FIELDS[6]),
                        reader.b(RESPONSE_FIELDS[7])
                )
            }

            fun Mapper() = object : ResponseFieldMapper<ECoupon> {
                override fun map(reader: ResponseReader) = invoke(reader)
            }

            // Indexes 3 and 4 must stay CustomTypeField entries, because both invoke and the
            // marshaller cast them and would throw ClassCastException otherwise.
            private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                    ResponseField(ResponseField.Type.STRING, "eCouponWording", "eCouponWording", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "typeDef", "typeDef", mapOf(), true, listOf()),
                    ResponseField.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"),
                    ResponseField.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                    ResponseField(ResponseField.Type.INT, "id", "id", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "name", "name", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "discountTypeDef", "discountTypeDef", mapOf(), true, listOf()))
                    .toTypedArray()
        }

        private inner class ECouponMarshaller : ResponseFieldMarshaller {
            /**
             * Each write uses the same index as its read in invoke. Null values are passed through
             * for the nullable fields.
             */
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], eCouponWording)
                writer.writeString(RESPONSE_FIELDS[2], typeDef)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startDateTime)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, endDateTime)
                writer.writeInt(RESPONSE_FIELDS[5], id)
                writer.writeString(RESPONSE_FIELDS[6], name)
                writer.writeString(RESPONSE_FIELDS[7], discountTypeDef)
            }
        }
    }

    companion object {
        /**
         * A fixed name reported for this operation, independent of any query text or variables.
         */
        val OPERATION_NAME: OperationName = OperationName { "Android_salePage_extraQuery" }
    }
}
