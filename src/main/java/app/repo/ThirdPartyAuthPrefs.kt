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
    private var isThirdPartyAuthEnable by PrefDelegate(
        prefs.value, "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable",
        false
    )

    var isUseThirdPartyLogin by PrefDelegate(
        prefs.value, "com.torlanix.thirdparty.auth.isUseThirdPartyLogin",
        false
    )

    /** The shop's third-party app sign-in (SSO) switch, as the welcome load keeps it. */
    var thirdPartyAuthEnable: Boolean
        @JvmName("thirdPartyAuthEnabled") get() = isThirdPartyAuthEnable
        @JvmName("thirdPartyAuthEnabled") set(value) { isThirdPartyAuthEnable = value }

    /** Whether the shop's members sign in through a third party (third-party based auth). */
    var thirdPartyAuthBased: Boolean
        get() = isUseThirdPartyLogin
        set(value) { isUseThirdPartyLogin = value }

    /** [isUseThirdPartyLogin] in the getter form the third-party toggles' fallback reads. */
    fun getUseThirdPartyLogin(): Boolean = isUseThirdPartyLogin

    /** The shop's members log in only through its own (third-party based) login page: the independent login. */
    fun isIndependentLogin(): Boolean = isUseThirdPartyLogin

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
