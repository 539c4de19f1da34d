/*
 * Gson maps this class from a price promotion JSON object: engine id, label, price, member
 * collection id, and start and end times as Long. Each field is a nullable val that defaults to
 * null, so a missing JSON key leaves null and does not fail parsing. Gson fills the fields by
 * reflection even though they are vals. equals, hashCode and toString all cover the same six
 * fields.
 */
package promotion.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class PricePromotionCmsResponse {
    @SerializedName("promotionEngineId")
    val promotionEngineId: Long? = null

    @SerializedName("label")
    val label: String? = null

    @SerializedName("price")
    val price: BigDecimal? = null

    @SerializedName("memberCollectionId")
    val memberCollectionId: String? = null

    @SerializedName("startDateTime")
    val startDateTime: Long? = null

    @SerializedName("endDateTime")
    val endDateTime: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PricePromotionCmsResponse) {
            return false
        } else {
            if (promotionEngineId != other.promotionEngineId) {
                return false
            } else if (label != other.label) {
                return false
            } else if (price != other.price) {
                return false
            } else if (memberCollectionId != other.memberCollectionId) {
                return false
            } else if (startDateTime != other.startDateTime) {
                return false
            } else if (endDateTime != other.endDateTime) {
                return false
            }
            return true
        }
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and each running total is multiplied by 31 before the next
        // field is added.
        val result = (promotionEngineId?.hashCode() ?: 0) * 31
        val result2 = (result + (label?.hashCode() ?: 0)) * 31
        val result3 = (result2 + (price?.hashCode() ?: 0)) * 31
        val result4 = (result3 + (memberCollectionId?.hashCode() ?: 0)) * 31
        val result5 = (result4 + (startDateTime?.hashCode() ?: 0)) * 31
        // endDateTime is the last field, so it is added without another multiply by 31.
        return result5 + (endDateTime?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PricePromotionCmsResponse(promotionEngineId=" + promotionEngineId +
            ", label=" + label + ", price=" + price +
            ", memberCollectionId=" + memberCollectionId +
            ", startDateTime=" + startDateTime +
            ", endDateTime=" + endDateTime + ")"
    }
}
