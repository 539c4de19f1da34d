package googlepay

import com.google.gson.annotations.SerializedName

/**
 * Returned only on success; the prime and card details come from the SelriVo callback.
 */
data class GooglePaySelriVoResult(
        @SerializedName("prime")
        val prime: String,
        @SerializedName("cardInfo")
        val cardInfo: SelriVoCardInfo
)
