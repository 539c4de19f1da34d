/*
 * Exposes one read-only string through PrefDelegate from its own preferences file, which is opened
 * during construction since .value is read at once.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate

class ExternalBrowserConfig(context: Context) {
    private val listStore = PrefDelegate(
        preference = lazy { context.getSharedPreferences(
            "com.torlanix.externalBrowserList", Context.MODE_PRIVATE) }.value,
        key = "com.torlanix.externalBrowserList.key",
        default = ""
    )

    val externalBrowserListPrefs: String by listStore
}
