package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class RepositoryQProvider {
    fun get(context: Context): String = InfoSettings.string("defaultLangCode")
}
