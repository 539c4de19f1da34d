package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings): the shop's currencies. */
internal class CsvSplitProvider {
    fun get(context: Context): List<String> = with(InfoSettings) { json().texts("currencies") }
}
