package app.settings

/**
 * The kind of shop the app is built for, read from its configured code (AppConfig.getLanguageCode()):
 * PX shops get their own welcome layout.
 */
enum class PaymentType(val code: String) {
    Px("px"),
    Default(""),
    ;

    companion object {
        @JvmStatic
        fun from(code: String?): PaymentType = entries.firstOrNull { it != Default && it.code.equals(code, true) } ?: Default
    }
}
