package app.settings2

import android.content.Context

/** The language the app shows, as a BCP 47 tag such as "zh-TW". */
class LanguageHelper(private val context: Context) {

    fun currentLanguage(): String = context.resources.configuration.locales[0].toLanguageTag()
}
