/*
 * Shows one radio button per available currency, checks the one saved in the locale settings, and
 * hands later selections to CurrencyCheckListener. It also gives the activity toolbar a themed
 * close icon that goes back, and records a screen view on each resume.
 */
package com.torlanix.switchCurrency

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import analytics.AnalyticsTracker
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.locale.CurrencyUtils
import currencyswitch.CurrencyCheckListener
import app.settings2.LocaleCurrencySettings
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable

class SwitchCurrencyFragment : ActionBarFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; any earlier access throws.
     */
    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    /**
     * Set in onAttach, which runs before the view exists, so it is ready when the buttons are
     * built.
     */
    private lateinit var mLocaleConfig: LocaleCurrencySettings

    /**
     * The toolbar lives in the activity layout and may be absent, so every toolbar call is
     * null-safe.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(app.R.string.actionbar_title_switch_currency))
        val toolbar = activity?.findViewById<Toolbar>(app.R.id.toolbar)
        // The icon uses the navigation-icon sub-theme color, or default_sub_theme_color when none
        // is set.
        val closeImage = createIconStateDrawable(
            context,
            base.R.string.icon_common_close,
            color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                base.R.color.default_sub_theme_color
            )
        )
        toolbar?.navigationIcon = closeImage
        toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        setupToolbar(toolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLocaleConfig = LocaleCurrencySettings(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(app.R.layout.switch_currency_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen counts as another view.
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            getString(base.R.string.fa_view_type_switch_currency),
            getString(app.R.string.actionbar_title_switch_currency),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a missing radio group id fail here.
        mRadioGroup = mView.findViewById<RadioGroup>(app.R.id.switch_currency_radio_group)!!
        CurrencyUtils.getCurrencies(LocaleCurrencySettings(requireContext())).forEach {
            // mView is passed only for layout params; with attachToRoot false the button is added
            // to the radio group below.
            val radioButton = LayoutInflater.from(context).inflate(
                app.R.layout.switch_lang_radio_option,
                mView,
                false
            ) as RadioButton
            // A currency with code "EUR" and display "Euro" gets the label "EUR Euro".
            val label = String.format("%s %s", it.value.code, it.value.display)
            radioButton.text = label
            // The map key is stored on the button and is the value matched against
            // switchCurrency2.
            radioButton.tag = it.key
            mRadioGroup.addView(radioButton)
            if (it.key == mLocaleConfig.switchCurrency2) {
                mRadioGroup.check(radioButton.id)
            }
        }
        // Attached after the loop, so the initial check of the saved currency does not reach the
        // listener.
        mRadioGroup.setOnCheckedChangeListener(CurrencyCheckListener(this))
    }
}
