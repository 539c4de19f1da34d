package com.torlanix.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resource.StringResources
import app.settings2.LocaleCurrencySettings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment

/**
 * The app's settings (the sidebar's settings row): the settings pages that stand, one row each, the
 * language page (SwitchLangFragment) when the shop lets the shopper switch languages and the
 * currency page (SwitchCurrencyFragment) when it lets them switch currencies (LocaleCurrencySettings);
 * a row opens its page in this page's place. (The notification switches, app.notify's
 * NotificationSettingsPresenter chain, wait outside the build.)
 */
class SettingsFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val settings = LocaleCurrencySettings(context)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        if (settings.isSwitchLangEnabled()) {
            list.addView(row(StringResources.actionbar_title_switch_lang) { SwitchLangFragment() })
        }
        if (settings.isSwitchCurrencyEnabled()) {
            list.addView(row(StringResources.actionbar_title_switch_currency) { SwitchCurrencyFragment() })
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringResources.sidebar_item_settings)
    }

    private fun row(title: Int, page: () -> Fragment): View {
        val text = TextView(requireContext())
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.setText(title)
        text.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(id, page())
                .addToBackStack(null)
                .commit()
        }
        return text
    }
}
