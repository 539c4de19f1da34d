package com.torlanix.graphql.api.salePage

import b0.m_2
import b0.o_2
import b0.q_2
import com.torlanix.graphql.api.type.PriceDisplayType
import d0.l_2

/**
 * Data is both the raw and the wrapped result type.
 */
class Android_salePage_extraQuery(
    val salePageId: String,
) : o_2<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, m_2.b_2> {


    data class Data(
        val salePage: Android_salePage_extraQuery.SalePage?
    ) : m_2.a_2 {
        override fun marshaller(): d0.m_2 = d0.m_2 {
            it.e(RESPONSE_FIELDS.get(0), salePage?.marshaller())
        }

        companion object {
            fun Mapper(): l_2<Android_salePage_extraQuery.Data> = l_2 { Android_salePage_extraQuery.Data(it) }
            /**
             * The salePage field takes six arguments, each bound to a query variable of the same
             * name; only salePageId is held by this class.
             */
            private val RESPONSE_FIELDS = arrayOf(q_2(q_2.e_2.OBJECT, "salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source"), "orderBy" to mapOf("kind" to "Variable", "variableName" to "orderBy"), "supportVersion" to mapOf("kind" to "Variable", "variableName" to "supportVersion"), "sourcePage" to mapOf("kind" to "Variable", "variableName" to "sourcePage")), true, listOf()))

            /**
             * salePage is nullable, so a null object in the response yields Data with salePage =
             * null.
             */
            operator fun invoke(reader: d0.o_2): Android_salePage_extraQuery.Data = Data(salePage = reader.c(RESPONSE_FIELDS.get(0)) { reader ->
                Android_salePage_extraQuery.SalePage(reader)
            })
        }
    }

    data class Data1(
        val __typename: kotlin.String = "SalePageShort",
        val salePageId: kotlin.Int?,
        val title: kotlin.String?,
        val picUrl: kotlin.String?,
        val price: kotlin.Double?,
        val suggestPrice: kotlin.Double?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: kotlin.Double?,
        val pairsPoints: kotlin.Int?,
        val displayTags: List<DisplayTag?>?,
    ) {
        fun marshaller(): d0.m_2 = d0.m_2 {
            it.h(RESPONSE_FIELDS.get(0), __typename)
            it.a(RESPONSE_FIELDS.get(1), salePageId)
            it.h(RESPONSE_FIELDS.get(2), title)
            it.h(RESPONSE_FIELDS.get(3), picUrl)
            it.b(RESPONSE_FIELDS.get(4), price)
            it.b(RESPONSE_FIELDS.get(5), suggestPrice)
            // The enum is written as its rawValue string, the same form invoke reads back.
            it.h(RESPONSE_FIELDS.get(6), priceDisplayType?.rawValue)
            it.b(RESPONSE_FIELDS.get(7), pairsPrice)
            it.a(RESPONSE_FIELDS.get(8), pairsPoints)
            // A null list is written as null, and null entries inside it are written as null
            // objects, so the list length is kept.
            it.f(RESPONSE_FIELDS.get(9), displayTags) { value, listItemWriter ->
                value?.forEach { displayTagsItem ->
                    listItemWriter.writeObject(displayTagsItem?.marshaller())
                }
            }
        }

        companion object {
            fun Mapper(): l_2<Android_salePage_extraQuery.Data1> = l_2 { Android_salePage_extraQuery.Data1(it) }
            /**
             * Order matters: marshaller and invoke address fields by index, so entry 0 is
             * __typename and entry 9 is displayTags. Reordering this array without updating both
             * silently pairs values with the wrong field.
             */
            private val RESPONSE_FIELDS = arrayOf(q_2.b_2.i("__typename", "__typename", false), q_2.b_2.f("salePageId", "salePageId", true), q_2.b_2.i("title", "title", true), q_2.b_2.i("picUrl", "picUrl", true), q_2.b_2.c("price", "price"), q_2.b_2.c("suggestPrice", "suggestPrice"), q_2.b_2.d("priceDisplayType", "priceDisplayType"), q_2.b_2.c("pairsPrice", "pairsPrice"), q_2.b_2.f("pairsPoints", "pairsPoints", true), q_2.b_2.g("displayTags", "displayTags", null, true, null))

            /**
             * __typename is the only non-null read and is forced with !!, so a response missing it
             * throws here. An unrecognised priceDisplayType string goes through safeValueOf rather
             * than failing the whole read.
             */
            operator fun invoke(reader: d0.o_2): Android_salePage_extraQuery.Data1 = Data1(__typename = reader.b(RESPONSE_FIELDS.get(0))!!, salePageId = reader.f(RESPONSE_FIELDS.get(1)), title = reader.b(RESPONSE_FIELDS.get(2)), picUrl = reader.b(RESPONSE_FIELDS.get(3)), price = reader.a(RESPONSE_FIELDS.get(4)), suggestPrice = reader.a(RESPONSE_FIELDS.get(5)), priceDisplayType = reader.b(RESPONSE_FIELDS.get(6))?.let({PriceDisplayType.safeValueOf(it)}), pairsPrice = reader.a(RESPONSE_FIELDS.get(7)), pairsPoints = reader.f(RESPONSE_FIELDS.get(8)), displayTags = reader.h(RESPONSE_FIELDS.get(9)) { listItemReader ->
                listItemReader.readObject { reader ->
                    Android_salePage_extraQuery.DisplayTag(reader)
                }
            })
        }
    }

}
