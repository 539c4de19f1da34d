/*
 * Holds whether to show open-card and the present's name, with Gson keys equal to the property
 * names.
 */
package app.member2

import com.google.gson.annotations.SerializedName

/**
 * 開卡 V2 狀態包裝資料
 *
 * @property shouldShowOpenCard 是否顯示開卡
 * @property openCardPresentName 開卡贈品名稱
 */
data class OpenCardV2StatusWrapper(
    @SerializedName("shouldShowOpenCard")
    val shouldShowOpenCard: Boolean,

    @SerializedName("openCardPresentName")
    val openCardPresentName: String
) {
    /**
     * EMPTY is a shared default that hides open-card and carries no present name.
     */
    companion object {
        val EMPTY = OpenCardV2StatusWrapper(
            shouldShowOpenCard = false,
            openCardPresentName = ""
        )
    }
}
