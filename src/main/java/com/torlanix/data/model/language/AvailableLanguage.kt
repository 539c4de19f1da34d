/*
 * Gson fills AvailableLanguage from the shop languages answer. Its Data holds AvailableData, which
 * in turn nests SalesMarketSettings. Every field is nullable, so any reader must handle a setting
 * the server leaves out.
 */
package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

/**
 * The shop's languages and currencies (getShopAvailableLanguages): which are offered, the default
 * and preferred ones, and whether switching and auto-detection are on.
 */
data class AvailableLanguage(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val availableData: AvailableData?,
    @SerializedName("Message") val message: String?,
) {
    /**
     * Languages and currencies come as lists of plain strings. The Boolean flags are nullable, so
     * a missing flag is null rather than false, and a caller must choose which of the two a null
     * means.
     */
    data class AvailableData(
        @SerializedName("AvailableLanguages") val availableLanguages: List<String>?,
        @SerializedName("DefaultLanguage") val defaultLanguage: String?,
        @SerializedName("PreferredLanguages") val preferredLanguages: List<String>?,
        @SerializedName("IsEnableLanguage") val isEnableLanguage: Boolean?,
        @SerializedName("IsEnableAutoDetectLanguage") val isEnableAutoDetectLanguage: Boolean?,
        @SerializedName("AvailableCurrencies") val availableCurrencies: List<String>?,
        @SerializedName("IsSwitchCurrencyEnable") val isSwitchCurrencyEnable: Boolean?,
        @SerializedName("IsEnableAutoDetectCurrency") val isEnableAutoDetectCurrency: Boolean?,
        @SerializedName("PreferredCurrency") val preferredCurrency: String?,
        @SerializedName("SalesMarketSettings") val salesMarketSettings: SalesMarketSettings?,
    )

    /**
     * The shop's sales market and its base currency, both as plain strings and both nullable.
     */
    data class SalesMarketSettings(
        @SerializedName("SalesMarket") val salesMarket: String?,
        @SerializedName("BaseCurrency") val baseCurrency: String?,
    )
}
