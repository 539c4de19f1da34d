/*
 * Stores a referee-binding flag in shared preferences with a blocking commit, then mirrors it into
 * the fragment's bindMan.
 */
package app.navigation2

import com.torlanix.navigationpage.NavigationPageFragment

class ReferralBindingSaver(
    private val fragment: NavigationPageFragment,
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.emailNotifyPrefs.value.prefs.sharedPreferences.edit().putBoolean("newrefereebindman", b).commit()
        fragment.bindMan = b
    }
}
