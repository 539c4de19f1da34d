/*
 * Gives typed reads of raw/info's "presenter" object. The section is taken once, when an instance
 * is built, and each property then looks its key up in that same JsonObject on every read. A
 * missing text key reads as "", and a missing or non-array list key reads as an empty list.
 */
package app.settings

import android.content.Context
import app.config2.ColorConfig
import app.settings.InfoSettings.text
import app.settings.InfoSettings.texts

/** The shop's home and menu presentation settings (raw/info "presenter"). */
class PaymentPresenter(context: Context) {

    private val settings = InfoSettings.section("presenter")

    val homeTabs: List<String> get() = settings.texts("homeTabs")
    val homeUrl: String get() = settings.text("homeUrl")
    val keyword: String get() = settings.text("keyword")
    val bottomMenu: List<String> get() = settings.texts("bottomMenu")
    val categoryMenu: List<String> get() = settings.texts("categoryMenu")
    val menuItems: List<String> get() = settings.texts("menuItems")
    val themeName: String get() = settings.text("themeName")
    val storeUrlRegex: String get() = settings.text("storeUrlRegex")
    /** A String.format pattern taking the minimum app version. */
    val messageFormat: String get() = settings.text("messageFormat")
    /**
     * ifEmpty turns an absent or empty entry into null, so callers see no unit rather than an
     * empty name.
     */
    val fontUnitName: String? get() = settings.text("fontUnit").ifEmpty { null }
    val textSizeUnitName: String? get() = settings.text("textSizeUnit").ifEmpty { null }
    val colorConfig: ColorConfig
        get() = settings.get("colorConfig")?.let { AppConfig.gson.fromJson(it, ColorConfig::class.java) } ?: ColorConfig()
}
