/*
 * Lists app languages as radio buttons, checks the one whose key equals
 * LocaleCurrencySettings.switchLanguage2, and passes later changes to LanguageSwitchListener.
 * onCreateView must run before onViewCreated, which looks up the radio group inside mView.
 * onActivityCreated installs a close icon that finishes the activity, and each onResume reports
 * the screen to analytics.
 */
package com.torlanix.switchlang

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import app.locale.CurrencyUtils
import app.language.LanguageSwitchListener
import analytics.AnalyticsTracker
import com.torlanix.base.views.appcompat.ActionBarFragment

class SwitchLangFragment : ActionBarFragment() {

    lateinit var mView: ViewGroup
    lateinit var mRadioGroup: RadioGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringResources.actionbar_title_switch_lang))

        // Without an activity or toolbar, the icon and click handler are skipped, while
        // setupToolbar still gets the null.
        val toolbar = activity?.findViewById<Toolbar>(ViewIds.toolbar)

        // Only the context, icon and color are passed; the remaining parameters keep the
        // function's defaults.
        val drawable: StateListDrawable = createIconStateDrawable(
            context,
            StringIds.icon_common_close,
            color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color
            )
        )

        toolbar?.navigationIcon = drawable

        toolbar?.setNavigationOnClickListener {
            requireActivity().finish()
        }

        setupToolbar(toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(LayoutIds.switch_lang_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackViewWithDefaults(
            getString(StringIds.fa_view_type_switch_language),
            getString(StringResources.actionbar_title_switch_lang),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws here if the layout lacks this id, rather than failing later when the group
        // is first used.
        mRadioGroup = mView.findViewById<RadioGroup>(ViewIds.switch_lang_radio_group)!!
        val setting = LocaleCurrencySettings(requireContext())
        val allLangItem = CurrencyUtils.getAllLangItems(setting)

        val organizedItem = allLangItem.entries

        for (entry in organizedItem) {

            val id = entry.key
            @Suppress("UNCHECKED_CAST")
            val value = entry.value as Map<String, String>
            val radioButton =
                LayoutInflater.from(context)
                    .inflate(
                        LayoutIds.switch_lang_radio_option,
                        mView,
                        false
                    ) as RadioButton
            // A missing display key leaves the text null, which a TextView shows as empty.
            radioButton.text = value["display"]
            radioButton.tag = id
            mRadioGroup.addView(radioButton)

            // Map keys are unique, so at most one button is checked; if none equals the saved
            // language, the group starts with nothing checked.
            if (id == setting.switchLanguage2) {
                mRadioGroup.check(radioButton.id)
            }
        }

        // Set after the loop so the initial check calls do not reach the listener.
        mRadioGroup.setOnCheckedChangeListener(LanguageSwitchListener(this))

    }
}
