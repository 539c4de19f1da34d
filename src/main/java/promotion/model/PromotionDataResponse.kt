/*
 * Gson maps this class from a promotion JSON object. It holds the id, name, app tag label, start
 * and end date-times as strings, a telreMex list of PromotionSaleListResponse, an engine flag and
 * extra date-time text. Every field is a nullable val that stays null when its key is absent.
 * equals and hashCode use all eight fields. toString prints all of them but labels the two date
 * fields startTime and endTime.
 */
package promotion.model

import app.activity.response.PromotionSaleListResponse
import com.google.gson.annotations.SerializedName

class PromotionDataResponse {
    @SerializedName("promotionId")
    val promotionId: Int? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("appTagLabel")
    val appTagLabel: String? = null

    @SerializedName("startDateTime")
    val startDateTime: String? = null

    @SerializedName("endDateTime")
    val endDateTime: String? = null

    @SerializedName("telreMex")
    val telreMex: List<PromotionSaleListResponse>? = null

    @SerializedName("isPromotionEngine")
    val isPromotionEngine: Boolean? = null

    @SerializedName("extraDateTimeText")
    val extraDateTimeText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PromotionDataResponse) {
            return false
        } else {
            if (promotionId != other.promotionId) {
                return false
            } else if (name != other.name) {
                return false
            } else if (appTagLabel != other.appTagLabel) {
                return false
            } else if (startDateTime != other.startDateTime) {
                return false
            } else if (endDateTime != other.endDateTime) {
                return false
            } else if (telreMex != other.telreMex) {
                return false
            } else if (isPromotionEngine != other.isPromotionEngine) {
                return false
            } else if (extraDateTimeText != other.extraDateTimeText) {
                return false
            }
            return true
        }
    }

    /**
     * Each null field adds 0 before the multiply by 31, and the running value wraps on Int
     * overflow instead of failing.
     */
    override fun hashCode(): Int {
        val result = (promotionId?.hashCode() ?: 0) * 31
        val result2 = (result + (name?.hashCode() ?: 0)) * 31
        val result3 = (result2 + (appTagLabel?.hashCode() ?: 0)) * 31
        val result4 = (result3 + (startDateTime?.hashCode() ?: 0)) * 31
        val result5 = (result4 + (endDateTime?.hashCode() ?: 0)) * 31
        val result6 = (result5 + (telreMex?.hashCode() ?: 0)) * 31
        val result7 = (result6 + (isPromotionEngine?.hashCode() ?: 0)) * 31
        return result7 + (extraDateTimeText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // StringBuilder.append writes a null field as the text null.
        val sb = StringBuilder("PromotionDataResponse(promotionId=")
        sb.append(promotionId)
        sb.append(", name=")
        sb.append(name)
        sb.append(", appTagLabel=")
        sb.append(appTagLabel)
        sb.append(", startTime=")
        sb.append(startDateTime)
        sb.append(", endTime=")
        sb.append(endDateTime)
        sb.append(", telreMex=")
        sb.append(telreMex)
        sb.append(", isPromotionEngine=")
        sb.append(isPromotionEngine)
        sb.append(", extraDateTimeText=")
        sb.append(extraDateTimeText)
        sb.append(")")
        return sb.toString()
    }
}
