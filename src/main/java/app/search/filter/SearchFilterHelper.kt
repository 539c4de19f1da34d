/*
 * Turns search type lists into filter groups and parses selected tag strings. Payment and shipping
 * types are kept only when their typeDef contains a known PaymentType value or RetailStoreMode
 * name. Each type that is kept becomes a FilterTag, flagged selected when a selected string
 * contains its typeDef. parseTags separately extracts pairs from strings of the form word::word.
 */
package app.search.filter

import app.filter.FilterTag
import app.productfilter.FilterWrapper.FilterGroupWrapper
import app.resource.StringResources
import app.search.viewmodel.TypeForSearch
import android.content.Context
import com.torlanix.base.data.productfilter.SelectedItemTag
import shipping.RetailStoreMode
import payment.PaymentType
import java.util.regex.Pattern

object SearchFilterHelper {
    fun isAnyTypeSelected(selectedTypes: HashSet<String>, typeForeSearch: TypeForSearch): Boolean {
        // True when some selected string contains the typeDef as a substring; for example,
        // selected {"CreditCard,Cash"} with typeDef "Cash" gives true. An empty set or a null
        // typeDef gives false.
        return selectedTypes.any { selectedType ->
            typeForeSearch.typeDef?.let { selectedType.contains(it) } ?: false
        }
    }
    fun filterPaymentTypes(payments: List<TypeForSearch>): ArrayList<TypeForSearch> {
        return payments.filter { payment ->
            payment.typeDef?.let { typeDef ->
                PaymentType.values().any {
                    typeDef.contains(it.value)
                }
            } ?: false
        }.toCollection(arrayListOf())
    }

    fun buildPaymentFilterGroup(
        context: Context,
        payTypeList: List<TypeForSearch>,
        selectedPayType: HashSet<String>
    ): FilterGroupWrapper? {
        val tags = filterPaymentTypes(payTypeList).map { payType ->
            FilterTag(
                payType.typeDef ?: "",
                payType.typeDesc ?: "",
                isAnyTypeSelected(selectedPayType, payType)
            )
        }
        // Returns null rather than an empty group, so callers can leave out a filter group that
        // has no choices.
        return if (tags.isEmpty()) {
            null
        } else {
            FilterGroupWrapper(
                context.getString(StringResources.search_filter_pay_type),
                SearchFilterType.Payment.value,
                tags
            )
        }
    }

    fun filterShippingTypes(shippingTypes: List<TypeForSearch>): ArrayList<TypeForSearch> {
        return shippingTypes.filter { s ->
            s.typeDef?.let { typeDef ->
                RetailStoreMode.values().any {
                    // Unlike the payment filter, this compares against the enum constant's name,
                    // not a value property.
                    typeDef.contains(it.name)
                }
            } ?: false
        }.toCollection(arrayListOf())
    }

    fun buildShippingFilterGroup(
        context: Context,
        shippingTypeList: List<TypeForSearch>,
        selectedShippingType: HashSet<String>
    ): FilterGroupWrapper? {
        val tags = filterShippingTypes(shippingTypeList).map { s ->
            FilterTag(
                s.typeDef ?: "",
                s.typeDesc ?: "",
                isAnyTypeSelected(selectedShippingType, s)
            )
        }
        return if (tags.isEmpty()) {
            null
        } else {
            FilterGroupWrapper(
                context.getString(StringResources.search_filter_shipping_type),
                SearchFilterType.Shipping.value,
                tags
            )
        }
    }


    fun parseTags(tags: List<String>): ArrayList<SelectedItemTag> {
        val tagList = arrayListOf<SelectedItemTag>()
        tags.forEach { tag ->
            val p = Pattern.compile("(\\w+)::(\\w+)")
            val m = p.matcher(tag)
            if (m.find() &&
                m.group(1) != null &&
                m.group(2) != null
            ) {
                tagList.add(
                    SelectedItemTag(
                        m.group(1) ?: "",
                        m.group(2) ?: ""
                    )
                )
            }
        }
        return tagList
    }
}
