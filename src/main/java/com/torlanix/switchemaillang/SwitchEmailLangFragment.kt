/*
 * Shows a radio list of notification-email languages under a toolbar with a close icon, and passes
 * selection changes to EmailLanguageSwitchListener. onCreateView inflates the root first, then
 * onViewCreated fills the radio group from CurrencyUtils.getAllLangItems and checks the entry
 * whose key equals EmailNotifyPrefs.getLanguageType. onActivityCreated sets the title and a
 * navigation icon that finishes the activity. The prefs, state holder and DisposableBag are lazy,
 * so each is built on first access.
 */
package com.torlanix.switchemaillang

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.emaillanguage.EmailLanguageSwitchListener
import app.errorhandling.DisposableBag
import app.notify.EmailNotifyPrefs
import app.notify.NotifyPrefsHolder
import app.notify.NotifyState
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.TextIconUtils
import app.locale.CurrencyUtils
import analytics.AnalyticsTracker
import com.torlanix.base.views.appcompat.ActionBarFragment

class SwitchEmailLangFragment : ActionBarFragment() {

    lateinit var mView: ViewGroup
    lateinit var mRadioGroup: RadioGroup

    /**
     * The lazy delays reading context until first access, which happens in onViewCreated, when the
     * fragment is attached.
     */
    val languageSource = lazy {
        EmailNotifyPrefs(context)
    }

    val presenter = lazy {
        val prefs = NotifyPrefsHolder(context, languageSource.value)
        NotifyState(prefs)
    }

    val disposeBag = lazy { DisposableBag() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringResources.actionbar_title_switch_lang))

        // When the activity or the toolbar lookup yields null, the icon and click handler are
        // skipped, but setupToolbar still receives the null.
        val toolbar = activity?.findViewById<Toolbar>(ViewIds.toolbar)

        val drawable: StateListDrawable = TextIconUtils.createIconStateDrawable(
            context,
            StringIds.icon_common_close,
            null,
            null,
            0,
            ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color
            ),
            0,
            186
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

    override fun onDetach() {
        super.onDetach()
        // Reading value creates the bag if nothing used it earlier, so the clear call always has
        // an object to act on.
        disposeBag.value.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackViewWithDefaults(
            getString(StringIds.fa_view_type_switch_notification_language),
            getString(StringResources.actionbar_title_switch_lang),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(ViewIds.switch_lang_radio_group)
        val setting = LocaleCurrencySettings(requireContext())
        val allLangItem = CurrencyUtils.getAllLangItems(setting)

        val organizedItem = allLangItem.entries

        for (entry in organizedItem) {

            val id = entry.key
            @Suppress("UNCHECKED_CAST")
            val value = entry.value as Map<String, String>
            // Inflating against mView with attachToRoot false only takes its layout params; the
            // button joins the radio group through addView below.
            val radioButton =
                LayoutInflater.from(context)
                    .inflate(
                        LayoutIds.switch_lang_radio_option,
                        mView,
                        false
                    ) as RadioButton
            radioButton.text = value["display"]
            // The tag keeps the map key, the same value compared with the saved language type
            // below.
            radioButton.tag = id
            mRadioGroup.addView(radioButton)

            val languageType = languageSource.value.getLanguageType()

            if (id == languageType) {
                // check runs after addView, because the group can only check a button it already
                // contains.
                mRadioGroup.check(radioButton.id)
            }
        }

        // Attaching the listener after the loop keeps the initial check calls from reaching it.
        mRadioGroup.setOnCheckedChangeListener(EmailLanguageSwitchListener(this))

    }
}
