/*
 * Handles a language radio selection. When the chosen button's tag differs from the stored
 * language, it saves the new code, runs a consent check, logs an analytics event with the code and
 * currency, enables one sidebar status store and relaunches the home screen.
 */
package app.language

import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import app.navigation.ConsentChecker
import app.navigator.AppNavigator
import app.resources.StringIds
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.sidebar.SidebarIndexStatusStore
import app.sidebar.SidebarStatusStore
import com.torlanix.switchlang.SwitchLangFragment

class LanguageSwitchListener(
    private val fragment: SwitchLangFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // RadioGroup reports -1 when the selection is cleared, so nothing happens then.
        if (checkedId > -1) {
            val context = fragment.requireContext()
            val settings = LocaleCurrencySettings(context)

            // Each button must carry its language code as a String tag; a missing button or a
            // non-String tag throws.
            val languageCode = group.findViewById<RadioButton>(checkedId)!!.tag as String
            val currentLanguageCode = settings.switchLanguage2

            // Picking the language already stored does nothing, so no event is logged and home is
            // not relaunched.
            if (languageCode != currentLanguageCode) {
                settings.switchLanguage = languageCode

                ConsentChecker.check(fragment.requireContext())

                AnalyticsTracker.getInstance().trackCustomEvent(
                    fragment.getString(StringIds.fa_view_type_switch_language),
                    languageCode,
                    settings.switchCurrency2,
                    fragment.getString(StringIds.fa_view_type_switch_language),
                    null,
                    null
                )

                // Only one of the two stores is enabled, chosen by the config flag.
                if (AppConfig.isSettingEnabledB()) {
                    SidebarStatusStore.setEnabled(true)
                } else {
                    SidebarIndexStatusStore.setEnabled(true)
                }
                AppNavigator.launchHome(fragment.context)
            }
        }
    }
}
