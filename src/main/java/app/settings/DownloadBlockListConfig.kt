/*
 * Exposes a URL list stored as a JSON string; PrefJsonDelegate converts it to List<String> using
 * UrlListTypeToken's type.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate
import app.repo.PrefJsonDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Download block list URLs, kept in shared preferences as JSON.
 */
class DownloadBlockListConfig(private val context: Context) {

    /**
     * The default is Gson's JSON for an empty list, "[]", so an unset key still holds parseable
     * list JSON.
     */
    val urlsStore = PrefJsonDelegate<List<String>>(
        delegate = PrefDelegate(
            preference = lazy { context.getSharedPreferences("com.torlanix.downloadBlockList", Context.MODE_PRIVATE) }.value,
            key = "com.torlanix.downloadBlockList.url",
            default = Gson().toJson(emptyList<String>())
        ),
        type = UrlListTypeToken().type
    )

    val urls: List<String> by urlsStore

    class UrlListTypeToken : TypeToken<List<String>>()
}
