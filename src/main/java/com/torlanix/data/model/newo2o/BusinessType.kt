/*
 * Maps business-type strings to three constants, with Undefined for null or unknown text; Gson
 * uses the annotated names when reading JSON.
 */
package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

enum class BusinessType(val value: String) {
    @SerializedName("Direct")
    Direct("Direct"),

    @SerializedName("Dealer")
    Dealer("Dealer"),

    @SerializedName("Undefined")
    Undefined("Undefined");

    companion object {
        @JvmStatic
        fun from(value: String?): BusinessType {
            // Matching ignores case, so "DEALER" gives Dealer.
            return BusinessType.entries.firstOrNull {
                value != null && value.equals(it.value, ignoreCase = true)
            } ?: Undefined
        }

        @JvmStatic
        fun getValue(type: BusinessType?): String {
            // A null type yields "Undefined".
            return type?.value ?: Undefined.value
        }
    }
}
