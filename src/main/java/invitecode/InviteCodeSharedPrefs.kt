/*
 * Exposes one stored boolean flag, backed by a private SharedPreferences file through
 * PrefDelegate, with false as the default.
 */
package invitecode

import android.content.Context
import app.repo.PrefDelegate

class InviteCodeSharedPrefs(context: Context) {

    var isMGOEnabled: Boolean by run<PrefDelegate<Boolean>> {
        val prefs by lazy {
            context.getSharedPreferences(
                "com.torlanix.invitecode.InviteCodeSharedPrefs",
                Context.MODE_PRIVATE
            )
        }
        // Passing prefs here reads the lazy value at once, so the file is opened while this object
        // is constructed.
        PrefDelegate(prefs, KEY_IS_MGO_ENABLED, false)
    }

    private companion object {

        const val KEY_IS_MGO_ENABLED = "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled"
    }
}
