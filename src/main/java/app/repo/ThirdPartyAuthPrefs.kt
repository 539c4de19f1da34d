package app.repo

import android.content.Context
import android.content.SharedPreferences

class ThirdPartyAuthPrefs(context: Context) {
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            "com.torlanix.thirdparty.auth",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The preference is read from prefs.value at construction, so the lazy file opens as soon as
     * the object is built.
     */
    private val isThirdPartyAuthEnable by PrefDelegate(
        prefs.value, "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable",
        false
    )

    val isUseThirdPartyLogin by PrefDelegate(
        prefs.value, "com.torlanix.thirdparty.auth.isUseThirdPartyLogin",
        false
    )

    companion object {
        private var instance: ThirdPartyAuthPrefs? = null
        fun getInstance(context: Context): ThirdPartyAuthPrefs {
            // Double-checked creation: the second null check inside the lock keeps two racing
            // callers from building two instances.
            return instance ?: synchronized(this) {
                instance ?: ThirdPartyAuthPrefs(
                    context
                ).also { instance = it }
            }
        }
    }
}
