package currencyswitch

import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import app.navigator.AppNavigator
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import com.torlanix.switchCurrency.SwitchCurrencyFragment

/**
 * The currency page's pick (as its sibling app.language.LanguageSwitchListener does for the
 * language): stores the checked button's currency (its tag), tracks it and relaunches home, so
 * prices show in it. Picking the currency in use does nothing.
 */
class CurrencyCheckListener(
    private val fragment: SwitchCurrencyFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId > -1) {
            val settings = LocaleCurrencySettings(fragment.requireContext())
            val currencyCode = group.findViewById<RadioButton>(checkedId)?.tag as? String ?: return
            if (currencyCode != settings.switchCurrency2) {
                settings.setSwitchCurrency(currencyCode)
                AnalyticsTracker.getInstance().trackCustomEvent(
                    fragment.getString(StringIds.fa_view_type_switch_currency),
                    currencyCode,
                    settings.switchLanguage2,
                    fragment.getString(StringIds.fa_view_type_switch_currency),
                    null,
                    null
                )
                AppNavigator.launchHome(fragment.context)
            }
        }
    }
}
