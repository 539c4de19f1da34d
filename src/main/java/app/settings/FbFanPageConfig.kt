/*
 * Exposes one read-only Boolean from a private preferences file through PrefDelegate, false by
 * default.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class FbFanPageConfig(context: Context) {

    private val prefs: SharedPreferences = lazy {
      context.getSharedPreferences(
          FACEBOOK_FANPAGE_STATUS,
          Context.MODE_PRIVATE
      )
    }.value

    private val isWebViewStore = PrefDelegate(
        preference = prefs,
        key = SHOW_AS_WEB_VIEW,
        default = false
    )

    val isFBFanPageWebView: Boolean by isWebViewStore

    companion object {
        /**
         * Names the file, while SHOW_AS_WEB_VIEW names the key in it; changing either string
         * leaves saved values unread.
         */
        const val FACEBOOK_FANPAGE_STATUS = "com.torlanix.fb_fanpage_status"
        const val SHOW_AS_WEB_VIEW = "com.torlanix.fb_fanpage_iswebview"
    }
}
