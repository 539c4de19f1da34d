package app.talsaro

import com.google.gson.annotations.SerializedName

/**
 * Serialized names keep the JSON values fixed even if the constants are renamed.
 */
enum class TalsaRoStatus {
    /** 呼叫 TalsaRo SDK 成功 */
    @SerializedName("SUCCESS")
    SUCCESS,

    /** 呼叫 TalsaRo SDK 錯誤 */
    @SerializedName("ERROR")
    ERROR,
}
