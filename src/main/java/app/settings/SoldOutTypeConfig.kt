/*
 * Exposes one read-only Int via PrefDelegate from its own preferences file, defaulting to 0.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate

class SoldOutTypeConfig(context: Context) {

    private val prefs = lazy {
        context.getSharedPreferences(
            SOLDOUT_TYPE_CONFIG,
            Context.MODE_PRIVATE
        )
    }.value

    private val soldOutTypeStore = PrefDelegate(
        prefs,
        SOLDOUT_TYPE,
        0
    )

    val soldOutType: Int by soldOutTypeStore

    companion object {
        private const val SOLDOUT_TYPE_CONFIG = "com.torlanix.soldouttpye"
        /**
         * Key is the file name plus ".soldouttpye"; changing either string leaves saved values
         * unread.
         */
        private const val SOLDOUT_TYPE = "$SOLDOUT_TYPE_CONFIG.soldouttpye"
    }
}
