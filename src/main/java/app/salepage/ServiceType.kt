/*
 * Lists service types with the string each one carries; Gson maps JSON names through
 * SerializedName, and fromValue looks a type up by that string.
 */
package app.salepage

import com.google.gson.annotations.SerializedName

enum class ServiceType(val value: String) {

    @SerializedName("PartialPickup")
    PartialPickup("PartialPickup"),

    @SerializedName("RetailStore")
    RetailStore("RetailStore"),

    @SerializedName("PreOrder")
    PreOrder("PreOrder"),

    @SerializedName("Normal")
    Normal("Normal"),

    @SerializedName("HybridRetailStore")
    HybridRetailStore("HybridRetailStore"),

    @SerializedName("Unknown")
    Unknown("Unknown"),

    NoService(""),
    ;

    companion object {
        /**
         * Matching ignores case, so "normal" gives Normal; null or an unmatched string falls back
         * to Unknown.
         */
        fun fromValue(value: String?) =
            ServiceType.values().firstOrNull { it.value.equals(value, true) }
                ?: Unknown
    }
}
