/*
 * Handles a click by choosing one of five actions from actionId, casting the target accordingly. 0
 * logs an analytics click for the JalbeVik's selected item and then lets the presenter handle the
 * selection. 1 submits the password from a LoginPasswordFragment. 2 shows the mutually exclusive
 * promotion dialog for a CyleTia holder. 3 opens the login route from a BackInStockFragment. Any
 * other value sends an ActivateSuccessFragment to either a card-provider sheet or the add-card
 * page.
 */
package app.jalbevik.listeners

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import app.config2.LoginContext
import app.dialog.AlertDialogHelper
import app.intent.RouteFactory
import app.resources.StringIds
import app.shoppingcart.service.StringResourceIds
import app.util.StringUtils
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardViewModel
import id.LoginPasswordCoroutine
import id.MultiDialogClickListener
import kotlinx.coroutines.launch
import member.dialog.ViewUtils
import promotion.item.CyleTia
import socialsignin.showDialogSafely

class DispatchClickListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val toolbox = target as JalbeVik
                val item = toolbox.presenter.selectedItem
                // Analytics is sent only when an item is selected, but onSelectedItemClick below
                // runs either way.
                if (item != null) {
                    val type = item.type
                    val value = type.value
                    val title = toolbox.getItemTitle(type, item.customName)
                    val trackingValue = item.trackingValue
                    // The category is the floating-tool string, followed by the item type's value,
                    // its display title, two empty slots and the item's tracking value.
                    AnalyticsTracker.getInstance().sendClickEvent(
                        toolbox.context.getString(StringIds.fa_floating_tool),
                        value,
                        title,
                        null,
                        null,
                        trackingValue
                    )
                }
                toolbox.presenter.onSelectedItemClick()
            }
            1 -> {
                val fragment = target as LoginPasswordFragment
                ViewUtils.hideKeyboard(fragment.getHostActivity(), fragment.passwordInput)
                // Both passwordInput and its text are asserted non-null, so a missing input throws
                // a NullPointerException here.
                val text = fragment.passwordInput!!.getText()
                val presenter = fragment.mLoginPasswordPresenter
                val password = text!!.toString()
                val context = fragment.requireContext()
                val loginContext = LoginContext(context).load()
                val passwordView = presenter.view
                // Loading is shown and loginCompleted cleared before validation, so an empty
                // password has to undo the loading again below.
                passwordView.showLoading()
                presenter.loginCompleted = false
                // When StringUtils.isEmpty reports the password empty, the error is shown and no
                // login coroutine is launched.
                if (StringUtils.isEmpty(password)) {
                    passwordView.hideLoading()
                    passwordView.showEmptyPasswordError()
                } else {
                    // The login context is loaded before the branch, so it is ready to pass into
                    // LoginPasswordCoroutine.
                    presenter.scope.launch(block = LoginPasswordCoroutine(true, null, presenter, password, loginContext))
                }
            }
            2 -> {
                val holder = target as CyleTia
                AlertDialogHelper.showTitledDialog(
                    holder.itemView.context,
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_message),
                    MultiDialogClickListener(1)
                )
            }
            3 -> {
                val fragment = target as BackInStockFragment
                // The login main route is navigated from the fragment's activity with null as its
                // second argument.
                RouteFactory.loginMainRoute().navigate(fragment.requireActivity(), null)
            }
            else -> {
                val fragment = target as ActivateSuccessFragment
                // Stays null when the wallet settings or their card-binding providers are absent,
                // which leads to the add-card page.
                var collection: Collection<*>? = null
                val value = fragment.viewModel.cardState.value
                if (value != null) {
                    val creditCardList = value.paymentMethodSetting
                    if (creditCardList != null) {
                        collection = creditCardList.extraCardBindProviders
                    }
                }
                // With extra card-binding providers the picker sheet is shown, otherwise the add-card page opens
                if (collection != null && !collection.isEmpty()) {
                    // The sheet is shown through showDialogSafely on the activity's fragment
                    // manager under the tag "add.credit.card".
                    val bottomSheet = AddCreditCardBottomSheetFragment()
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    bottomSheet.showDialogSafely(supportFragmentManager, "add.credit.card")
                } else {
                    val activity = fragment.requireActivity()
                    val addCreditCardFragment = AddCreditCardFragment()
                    val bundle = Bundle()
                    // The add-card page gets the credit-card page URL under "param3".
                    bundle.putString("param3", fragment.viewModel.getCreditCardUrl())
                    navigateToFragment(activity, addCreditCardFragment, bundle, NavigationMode.AddStack)
                }
            }
        }
    }
}
