/*
 * Reads a design cloud enable flag through PrefDelegate from private shared preferences, passing
 * false as its default; the preferences open lazily.
 */
package app.dialog3

import android.content.Context
import app.repo.PrefDelegate

class DesignCloudSwitch(val context: Context) {

    val isEnable: Boolean by run<PrefDelegate<Boolean>> {
        val prefs by lazy {
            context.getSharedPreferences("com.torlanix.designcloud.Switch", Context.MODE_PRIVATE)
        }
        PrefDelegate(prefs, "com.torlanix.designcloud.Switch.isEnable", false)
    }
}
