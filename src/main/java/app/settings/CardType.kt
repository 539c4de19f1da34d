package app.settings

/** The shop's market, from its language code (AppConfig.isTaiwanShop). */
enum class CardType(private val languageCode: String) {
    Tw("zh-TW"),
    Other("");

    companion object {
        fun from(languageCode: String?): CardType =
            entries.firstOrNull { it != Other && it.languageCode.equals(languageCode, ignoreCase = true) } ?: Other
    }
}
