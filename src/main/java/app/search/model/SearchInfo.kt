/*
 * Gson-mapped search input settings; hint is read from the JSON key searchPlaceholder, and either
 * field is null when absent.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchInfo(

    @SerializedName("searchPlaceholder")
    val hint: String? = null,

    @SerializedName("shippingType")
    val shippingType: String? = null

) {
    override fun toString(): String =
        "SearchInfo(hint=$hint, shippingType=$shippingType)"
}
