package com.garravio.sdk.wallet

/**
 * The wallet's display language, kept by the app in the wallet's preferences ("garravio.locale"):
 * [value] is the app's language tag; a language without an entry is shown in English (EN_US).
 */
enum class ColorResources(val value: String) {
    EN_US("en-US"),
    ZH_TW("zh-TW"),
}
