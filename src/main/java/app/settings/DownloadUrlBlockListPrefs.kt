package app.settings

import android.content.Context
import app.repo.PrefDelegate

/** URLs the app must not download from (the app CDN's block list), kept across starts. */
class DownloadUrlBlockListPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.downloadUrlBlockList", Context.MODE_PRIVATE)

    private var stored: Set<String> by PrefDelegate(prefs, "com.torlanix.downloadUrlBlockList.urls", emptySet())

    var blockList: List<String>
        get() = stored.toList()
        set(value) {
            stored = value.toSet()
        }
}
