/*
 * Callback that passes each Boolean it receives to setNewRefereeLogin on the EmailNotifyPrefs held
 * lazily by the NavigationPageFragment.
 */
package app.navigation2

import app.notify.EmailNotifyPrefs
import com.torlanix.navigationpage.NavigationPageFragment

class BooleanSettingHandler(
    private val f: NavigationPageFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        val notifyPrefs = f.emailNotifyPrefsLazy.value as EmailNotifyPrefs
        notifyPrefs.setNewRefereeLogin(isEnabled)
    }
}
