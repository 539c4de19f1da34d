/*
 * Builds the settings page in code as one vertical LinearLayout and lets
 * NotificationSettingsPresenter fill its lower part. onCreateView adds the language and currency
 * rows and an empty container. onViewCreated wires the presenter, builds its items, and starts the
 * email and profile loads. Each time the presenter reports items, showProfileList empties the
 * container and turns each item into a view. A switch row's tap flips its stored boolean
 * preference, hands the change to the presenter and rebuilds the items. Tearing the view down
 * clears the inner presenter's subscriptions and forgets the container, so later item reports add
 * no rows.
 */
package com.torlanix.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.errorhandling.DisposableBag
import app.menu2.ECouponItem
import app.menu2.EmailNotifyTitleItem
import app.menu2.EmailPriceDropItem
import app.menu2.EmailPromotionItem
import app.menu2.EmailTelriNexItem
import app.menu2.HeaderItem
import app.menu2.OtherTitleItem
import app.menu2.PriceDropItem
import app.menu2.ProfileItem
import app.menu2.PromotionItem
import app.menu2.ServiceReplyItem
import app.menu2.SmsPromoteItem
import app.menu2.SpacerItem
import app.menu2.TelriNexItem
import app.menu2.TitleIconItem
import app.menu2.TitleItem
import app.notify.ActivitySwitchCallback
import app.promotion.ui.DialogClickHandler
import app.notify.CustomerServiceSwitchCallback
import app.notify.ECouponSwitchCallback
import app.notify.EmailNotifyPrefs
import app.notify.NotificationSettingsPresenter
import app.notify.NotifyPrefsHolder
import app.notify.NotifyPresenter
import app.notify.NotifyState
import app.notify.NotifyView
import app.notify.TelriNexSwitchCallback
import app.notify.TraceListSwitchCallback
import app.resource.StringResources
import app.resource.UserPreferences
import app.settings2.LocaleCurrencySettings
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import payment.NotifyType

/**
 * The app's settings (the sidebar's settings row): the settings pages that stand, one row each, the
 * language page (SwitchLangFragment) when the shop lets the shopper switch languages and the
 * currency page (SwitchCurrencyFragment) when it lets them switch currencies (LocaleCurrencySettings);
 * a row opens its page in this page's place. Under them the notification settings
 * (app.notify's NotificationSettingsPresenter, this page its NotifyView): the push switches, the
 * email and SMS switches (a signed-in member's, loaded from and saved to the web API), the email
 * language row (SwitchEmailLangFragment) and the other rows the presenter lists.
 */
class SettingsFragment : RetrofitActionBarFragment(), NotifyView {

    /**
     * Created with the fragment but usable only after onViewCreated gives it its inner presenter,
     * view, helper and data source; each switch callback made in toggleOf is built around it.
     */
    val presenter = NotificationSettingsPresenter()

    /** The presenter's rows, below the language and currency rows. */
    private var profileRows: LinearLayout? = null

    /**
     * No layout resource: the language and currency rows are each added only when
     * LocaleCurrencySettings allows it, so the page starts with zero, one or two rows, and the
     * presenter's container is added last, under them.
     */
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
        // Kept in a field because showProfileList runs later, possibly many times, and refills
        // this container in place.
        profileRows = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            list.addView(it)
        }
        return list
    }

    /**
     * The same holder serves as the inner presenter's holder, as the source of its NotifyState and
     * as the outer presenter's settingsDataSource, so the toggles below write to the preferences
     * both presenters were given.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val holder = NotifyPrefsHolder(context, EmailNotifyPrefs(context))
        presenter.presenter = NotifyPresenter().also {
            it.disposables = DisposableBag()
            it.holder = holder
            it.state = NotifyState(holder)
        }
        presenter.view = this
        presenter.notifyHelper = UserPreferences()
        presenter.settingsDataSource = holder
        // The items are built once before the two loads start; whatever the loads report arrives
        // through the NotifyView methods below.
        presenter.buildSettingItems()
        presenter.loadEmailNotificationSetting()
        presenter.loadNotifyProfile()
    }

    /**
     * The subscriptions go before the view does; with profileRows null, a showProfileList that
     * still arrives returns at once.
     */
    override fun onDestroyView() {
        presenter.presenter.disposables.clearDisposables()
        profileRows = null
        super.onDestroyView()
    }

    /**
     * The container is emptied and refilled on each report, in profileList's order; an empty list
     * leaves it empty. Branches are tried in order, so the three title types get a bold line
     * before the general ProfileItem branch could take them, a SpacerItem becomes an empty view 0
     * wide and 16 dp high, and an item of no listed type adds nothing.
     */
    override fun showProfileList(profileList: ArrayList<*>) {
        val rows = profileRows ?: return
        rows.removeAllViews()
        for (item in profileList) {
            when (item) {
                is SpacerItem -> rows.addView(View(requireContext()), LinearLayout.LayoutParams(0, dp(16)))
                is HeaderItem, is EmailNotifyTitleItem, is OtherTitleItem ->
                    rows.addView(text((item as ProfileItem).title).also { it.setTypeface(it.typeface, Typeface.BOLD) })
                is ProfileItem -> rows.addView(profileRow(item))
                // the email language row: the language page in this page's place
                is TitleItem -> rows.addView(text(item.title).also { languageRow ->
                    languageRow.setOnClickListener { open(SwitchEmailLangFragment()) }
                })
                is TitleIconItem -> rows.addView(text(item.title))
            }
        }
    }

    /** A presenter row: its title and message, with a check box for the rows that are switches. */
    private fun profileRow(item: ProfileItem): View {
        // A null title and a null or empty message are left out: title "Promotions" with message
        // "" gives just "Promotions", with no trailing newline.
        val lines = listOfNotNull(item.title, item.message?.takeIf { it.isNotEmpty() }).joinToString("\n")
        // Items with no toggle become plain text; only the switch types get a check box.
        val onToggle = toggleOf(item) ?: return text(lines)
        val box = CheckBox(requireContext())
        box.text = lines
        // The box shows the item's stored state. A tap does not read isChecked; it flips the
        // stored preference and rebuilds the items. Using a click listener means only a user's tap
        // runs the toggle, not this programmatic set.
        box.isChecked = item.isEnabled
        box.setPadding(dp(16), dp(16), dp(16), dp(16))
        box.setOnClickListener { onToggle() }
        return box
    }

    /** What a switch row's tap does: push switches save the profiles, email switches the email setting, SMS through saveNotificationSettings. */
    private fun toggleOf(item: ProfileItem): (() -> Unit)? = when (item) {
        is PromotionItem -> pushToggle("pref_promotion", NotifyType.Activity, ActivitySwitchCallback(presenter))
        is TelriNexItem -> pushToggle("pref_trades_order", NotifyType.TelriNex, TelriNexSwitchCallback(presenter))
        is PriceDropItem -> pushToggle("pref_price_drop", NotifyType.TraceList, TraceListSwitchCallback(presenter))
        is ServiceReplyItem -> pushToggle("pref_serv_reply", NotifyType.CustomerService, CustomerServiceSwitchCallback(presenter))
        is ECouponItem -> pushToggle("pref_ecoupon", NotifyType.ECoupon, ECouponSwitchCallback(presenter))
        is EmailPromotionItem -> emailToggle("pref_email_promotion")
        is EmailTelriNexItem -> emailToggle("pref_email_trades_order")
        is EmailPriceDropItem -> emailToggle("pref_email_price_drop")
        is SmsPromoteItem -> { { presenter.saveNotificationSettings(); presenter.buildSettingItems() } }
        else -> null
    }

    /**
     * Returns a closure, so nothing runs until the row is tapped. Each tap flips key in the
     * holder's preferences, passes type and callback to updateProfileSwitch, then rebuilds the
     * items. Two taps flip the key twice, back to where it began.
     */
    private fun pushToggle(key: String, type: NotifyType, callback: NotifyPresenter.ErrorCallback): () -> Unit = {
        val prefs = presenter.settingsDataSource.prefs
        EmailNotifyPrefs.toggleBooleanPref(key, prefs.prefs)
        presenter.presenter.updateProfileSwitch(type, callback)
        presenter.buildSettingItems()
    }

    /**
     * Same flip as pushToggle, but the key then goes to updateNotifyData and the save to
     * updateEmailNotificationSetting, with no per-type callback.
     */
    private fun emailToggle(key: String): () -> Unit = {
        val prefs = presenter.settingsDataSource.prefs
        EmailNotifyPrefs.toggleBooleanPref(key, prefs.prefs)
        prefs.updateNotifyData(key, prefs.prefs)
        presenter.updateEmailNotificationSetting()
        presenter.buildSettingItems()
    }

    /**
     * A null value leaves the row's text empty.
     */
    private fun text(value: String?): TextView {
        val text = TextView(requireContext())
        text.setPadding(dp(16), dp(16), dp(16), dp(16))
        text.text = value
        return text
    }

    /**
     * Multiplies by the screen density and truncates: 16 dp at density 2.625 is 42 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * id is this fragment's container, so the page takes this page's place; the back stack entry
     * lets Back return to the settings.
     */
    private fun open(page: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(id, page)
            .addToBackStack(null)
            .commit()
    }

    // what the presenters report
    override fun showSaveSuccess() = presenter.buildSettingItems()

    /**
     * The page keeps no copy of the items, so these reports just have the presenter build them
     * again.
     */
    override fun refreshProfile() = presenter.buildSettingItems()

    override fun refreshView() = presenter.buildSettingItems()

    /** A switch not saved (no member signed in): the rows again, and a dialog whose retry saves it again (DialogClickHandler). */
    override fun showRetry() {
        // Rebuilt first so the rows behind the dialog show the stored state; Cancel has no
        // listener and only closes the dialog.
        presenter.buildSettingItems()
        AlertDialog.Builder(requireContext())
            .setMessage(getString(StringResources.retry_message))
            .setPositiveButton(getString(StringResources.retry), DialogClickHandler(this, 1))
            .setNegativeButton(getString(StringResources.cancel), null)
            .show()
    }

    /**
     * Null and empty messages show no toast; showErrorMessage takes this same path.
     */
    override fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showErrorMessage(message: String?) = showMessage(message)

    /**
     * isBindMan is not read; this report only rebuilds the items.
     */
    override fun setRefereeLogin(isBindMan: Boolean) = presenter.buildSettingItems()

    /**
     * Pops the parent manager's top entry, which undoes the last row() or open() swap when there
     * is one.
     */
    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    // this page has no other dialogs, loading view or prompts of its own
    override fun showEmailDialog() {}
    override fun showRefereeDialog() {}
    override fun enableSwitches() {}
    override fun disableSwitches() {}
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showSettingsError() {}
    override fun showConfirm() {}
    override fun showNotifyPrompt() {}

    /**
     * Set on each resume, so the title comes back when a page opened from here is popped.
     */
    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringResources.sidebar_item_settings)
    }

    /**
     * The same swap as open(), but page is a factory called on each tap, so every tap makes a new
     * fragment; the padding matches dp(16).
     */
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
