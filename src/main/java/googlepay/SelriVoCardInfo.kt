/*
 * Holds one card's details as read or written by Gson, with each JSON name matching its field
 * name, and gives the object value semantics. equals and hashCode both cover all ten fields, so
 * two instances that are equal always hash alike and can serve as map keys or set members.
 */
package googlepay

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
class SelriVoCardInfo(
    @SerializedName("binCode")
    private val binCode: String,
    @SerializedName("lastFour")
    private val lastFour: String,
    @SerializedName("issuer")
    private val issuer: String,
    @SerializedName("issuerZhTw")
    private val issuerZhTw: String,
    @SerializedName("bankId")
    private val bankId: String,
    @SerializedName("funding")
    private val funding: Int,
    @SerializedName("cardType")
    private val cardType: Int,
    @SerializedName("level")
    private val level: String,
    @SerializedName("country")
    private val country: String,
    @SerializedName("countryCode")
    private val countryCode: String
) {

    /**
     * Identity is checked first as a shortcut; then the fields are compared one by one, and the
     * first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelriVoCardInfo) return false

        if (binCode != other.binCode) return false
        if (lastFour != other.lastFour) return false
        if (issuer != other.issuer) return false
        if (issuerZhTw != other.issuerZhTw) return false
        if (bankId != other.bankId) return false
        if (funding != other.funding) return false
        if (cardType != other.cardType) return false
        if (level != other.level) return false
        if (country != other.country) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    /**
     * Folds each field in with the usual multiply-by-31 step. funding and cardType are already
     * Ints, so they are added directly instead of through hashCode().
     */
    override fun hashCode(): Int {
        var result = binCode.hashCode()
        result = 31 * result + lastFour.hashCode()
        result = 31 * result + issuer.hashCode()
        result = 31 * result + issuerZhTw.hashCode()
        result = 31 * result + bankId.hashCode()
        result = 31 * result + funding
        result = 31 * result + cardType
        result = 31 * result + level.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    /**
     * Prints every field, including binCode and lastFour, so a logged instance shows those values
     * in full.
     */
    override fun toString(): String {
        return "SelriVoCardInfo(binCode=$binCode, lastFour=$lastFour, issuer=$issuer, issuerZhTw=$issuerZhTw, " +
            "bankId=$bankId, funding=$funding, cardType=$cardType, level=$level, country=$country, " +
            "countryCode=$countryCode)"
    }
}
