package payment.model

import org.json.JSONObject

/** The paying card as the pay SDK's prime answer describes it (its card_info object). */
class CardInfo(
    val binCode: String,
    val lastFour: String,
    val issuer: String,
    val funding: Int,
    val type: Int,
) {
    companion object {
        /** The card of a card_info object; missing fields are empty (or 0). */
        @JvmStatic
        fun fromJson(json: JSONObject): CardInfo = CardInfo(
            json.optString("bincode"),
            json.optString("lastfour"),
            json.optString("issuer"),
            json.optInt("funding"),
            json.optInt("type"),
        )
    }
}
