package app.bridge.events

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import currency.CurrencyRate

/**
 提供更新的匯率
 */
@JsiHandler(eventName = "UpdateCurrencyRate", method = BridgeMethod.TriggerApp)
data class UpdateCurrencyRateEvent(
    @SerializedName("currencyRates") var currencyRates: List<CurrencyRate>
)
