/*
 * Receives currency-rate update events from the JavaScript bridge and replaces the rate map held
 * by the locale currency settings. The proxy forwards every JsiRequest member to a nested
 * CurrencyRateAction. That action is built from the JsiHandler annotation read by reflection from
 * UpdateCurrencyRateEvent, together with the settings object. The bridge is expected to call parse
 * on the JSON payload and then handle, which converts each rate entry and stores the resulting
 * map; bind does nothing.
 */
package app.shoppingcart.action

import bridge.BridgeExecutor
import app.bridge.events.UpdateCurrencyRateEvent
import app.payment.bridge.BridgeMethod
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import currencyutils.CurrencyUtils
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import json.JsonParser2
import kotlin.reflect.full.findAnnotation
import app.util.CrashLogger
import app.settings2.LocaleCurrencySettings

/**
 * Initialize the currency exchange rate table
 * */
class CurrencyRateProxy(localeConfig: LocaleCurrencySettings) :
    JsiRequest<UpdateCurrencyRateEvent> by CurrencyRateAction(
        UpdateCurrencyRateEvent::class.findAnnotation<JsiHandler>(),
        localeConfig
    ) {

    class CurrencyRateAction(
        actionDelegate: JsiHandler?,
        val localeConfig: LocaleCurrencySettings
    ) : JsiRequest<UpdateCurrencyRateEvent> {

        /**
         * Both values are null when UpdateCurrencyRateEvent carries no JsiHandler annotation,
         * because findAnnotation returns null in that case.
         */
        override val eventType: String? = actionDelegate?.eventName
        override val method: BridgeMethod? = actionDelegate?.method

        /**
         * Always returns null, so the page gets no reply; a null event leaves the current rate map
         * untouched.
         */
        override fun handle(data: UpdateCurrencyRateEvent?, from: String?): String? {
            if (data != null) {
                // The assignment to localeConfig is the last step, so an exception while mapping
                // or building the map keeps the previous rate map in place.
                try {
                    val currencyExchangeRate = data.currencyRates.map {
                        CurrencyExchangeRate(
                            it.baseCurrency,
                            it.date,
                            it.rates
                        )
                    }
                    val currencyExchangeRateMap = CurrencyUtils.toRateMap(currencyExchangeRate)
                    localeConfig.currencyRateMap = currencyExchangeRateMap
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error is both printed and sent to the crash logger, and then swallowed,
                    // so the caller never sees a failure.
                    CrashLogger.getInstance().recordException2(e)
                }
            }
            return null
        }

        override fun bind(executor: BridgeExecutor) {
        }

        override fun parse(json: String): UpdateCurrencyRateEvent? =
            JsonParser2.parse(json, UpdateCurrencyRateEvent::class.java)
    }
}
