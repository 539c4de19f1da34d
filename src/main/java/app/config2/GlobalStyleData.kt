/*
 * Holds three color strings that Gson writes into private fields. Equality, hashing and text
 * output are written by hand and all depend on those three fields only.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class GlobalStyleData {
    @SerializedName("discountMoneyColor")
    private val discountMoneyColor: String? = null

    @SerializedName("moneyColor")
    private val moneyColor: String? = null

    @SerializedName("linkColor")
    private val linkColor: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GlobalStyleData) return false
        // Two null colors count as equal, so two empty instances are equal.
        if (discountMoneyColor != other.discountMoneyColor) return false
        if (moneyColor != other.moneyColor) return false
        if (linkColor != other.linkColor) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null String yields 0 here, so an instance with all three colors null
        // hashes to 0.
        var result = discountMoneyColor.hashCode()
        result = 31 * result + moneyColor.hashCode()
        result = 31 * result + linkColor.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the first three entries come from fields. The eight names after them are always
        // printed as null, whatever the JSON held.
        return "GlobalStyleData(" +
            "discountMoneyColor=$discountMoneyColor, " +
            "moneyColor=$moneyColor, " +
            "linkColor=$linkColor, " +
            "generalTagTextColor=null, " +
            "emphasisTagBgColor=null, " +
            "generalTagBgColor=null, " +
            "emphasisTagTextColor=null, " +
            "secondBtnBgColor=null, " +
            "primaryBtnTextColor=null, " +
            "secondBtnTextColor=null, " +
            "primaryBtnBgColor=null, " +
            "keyWordTagTextColor=null" +
            ")"
    }
}
