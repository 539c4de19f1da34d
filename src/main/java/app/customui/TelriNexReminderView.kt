/*
 * Builds a reminder panel in code: it inflates and binds its layout, styles two buttons, then
 * hands the binding to a ReminderFragment that drives the panel. Each view-model LiveData is
 * observed through a binder wrapped in ObserverAdapter. The activity's router is observed the same
 * way, but only when the activity implements MainScreenCallbacks. All wiring happens once in init.
 */
package app.customui

import app.lanbetro.ActionClickListener2
import app.coupon.detail.CouponClickListener2
import app.coupon.detail.OnClickDispatcher
import app.coupon.detail.TelriNexClickListener
import app.resource.LayoutIds
import app.theme.ColorThemeManager
import app.telrinex.ProgressListBinder
import app.telrinex.ExternalLinkBinder
import app.telrinex.ReminderFragment
import app.telrinex.ReminderModeObserver
import app.telrinex.ReminderTitleBinder
import app.telrinex.ReminderMessageBinder
import app.telrinex.ReminderExpandBinder
import app.telrinex.ReminderProcessBinder
import app.telrinex.ReminderLinkBinder
import app.telrinex.ReminderDividerBinder
import app.ui.binding.TelriNexFragmentBinding

import android.annotation.SuppressLint
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.torlanix.MainScreenCallbacks

/**
 * The only constructor takes an activity and a string, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TelriNexReminderView(
    activity: FragmentActivity,
    viewFrom: String
) : ConstraintLayout(activity, null, 0) {

    init {
        // attachToRoot is false, so the inflated root is added explicitly on the next line as this
        // view's child.
        val view = LayoutInflater.from(context).inflate(LayoutIds.trades_order_reminder_view, this, false)
        addView(view)

        val binding = TelriNexFragmentBinding.bind(view)
        binding.l.isVisible = false
        binding.d.isVisible = false
        ColorThemeManager.getInstance().apply {
            applyPrimaryButtonStyle(binding.orderListBtn)
            applySecondaryButtonStyle(binding.confirmBtn)
        }

        val fragment = ReminderFragment(
            activity = activity,
            lifecycleOwner = activity,
        )

        // Set before any observer is registered, because LiveData may call an observer at once if
        // the activity is already started, and the binders reach the views through the fragment.
        fragment.binding = binding
        fragment.viewFrom = viewFrom

        // Each observation is tied to the activity's lifecycle, so LiveData removes these
        // observers when the activity is destroyed.
        fragment.viewModel().reminderTitle.observe(activity, ReminderFragment.ObserverAdapter(ReminderTitleBinder(fragment)))
        fragment.viewModel().orderNumber.observe(activity, ReminderFragment.ObserverAdapter(ReminderMessageBinder(fragment)))
        fragment.viewModel().expandState.observe(activity, ReminderFragment.ObserverAdapter(ReminderExpandBinder(fragment)))
        fragment.viewModel().buttonState.observe(activity, ReminderFragment.ObserverAdapter(ReminderProcessBinder(fragment)))
        fragment.viewModel().deliveryAddress.observe(activity, ReminderFragment.ObserverAdapter(ReminderLinkBinder(fragment)))
        fragment.viewModel().deliveryTime.observe(activity, ReminderFragment.ObserverAdapter(ReminderDividerBinder(fragment)))
        fragment.viewModel().productList.observe(activity, ReminderFragment.ObserverAdapter(ProgressListBinder(fragment)))
        fragment.viewModel().externalLink.observe(activity, ReminderFragment.ObserverAdapter(ExternalLinkBinder(fragment)))
        (activity as? MainScreenCallbacks)?.router?.observe(activity, ReminderFragment.ObserverAdapter(ReminderModeObserver(fragment)))

        // Lets the fragment receive the activity's lifecycle events, added only after all
        // observers are in place.
        activity.lifecycle.addObserver(fragment)
        binding.expandClickRegion.setOnClickListener(ActionClickListener2(fragment, 3))
        binding.d.setOnClickListener(CouponClickListener2(fragment, 3))
        binding.orderListBtn.setOnClickListener(TelriNexClickListener(fragment, 3))
        binding.confirmBtn.setOnClickListener(OnClickDispatcher(fragment, 2))
    }

}
