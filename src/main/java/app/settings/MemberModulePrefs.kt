package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Whether the member module and the location member feature are on (they override featureSettings). */
class MemberModulePrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.membermodule.config", Context.MODE_PRIVATE)
    }

    var memberModuleEnabled by PrefDelegate(prefs, "com.torlanix.membermodule.enabled", false)
    var locationMemberEnabled by PrefDelegate(prefs, "com.torlanix.membermodule.locationmember", false)

    companion object {
        @Volatile
        private var instance: MemberModulePrefs? = null

        fun getInstance(context: Context): MemberModulePrefs =
            instance ?: synchronized(this) {
                instance ?: MemberModulePrefs(context.applicationContext).also { instance = it }
            }
    }
}
