/*
 * Message object serialized by Gson for the web page. It carries an event type, a JSON data
 * element and a requestCode, and has value equality over all three.
 */
package webtask

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class JsTaskPayload(
    @field:SerializedName("eventType")
    private val eventType: String,
    data: JsonObject
) {

    @SerializedName("data")
    private val data: JsonElement = data

    @SerializedName("requestCode")
    private val requestCode: String? = null

    /**
     * Compares eventType, then data by JSON structure through JsonElement equality, then
     * requestCode null-safely. The first difference found returns false.
     */
    override fun equals(`object`: Any?): Boolean {
        if (`object` === this) {
            return true
        }

        if (`object` !is JsTaskPayload) {
            return false
        }

        val jsonObject: JsTaskPayload = `object`
        return if (this.eventType != jsonObject.eventType) {
            false
        } else if (this.data != jsonObject.data) {
            false
        } else {
            this.requestCode == jsonObject.requestCode
        }
    }

    override fun hashCode(): Int {
        var hashCode = this.eventType.hashCode()
        hashCode = 31 * hashCode + this.data.hashCode()
        // A null requestCode adds 0, matching equals, which treats two null codes as equal.
        hashCode = 31 * hashCode + (this.requestCode?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        return "JsTaskPayload(eventType=${this.eventType}, data=${this.data}, requestCode=${this.requestCode})"
    }
}
