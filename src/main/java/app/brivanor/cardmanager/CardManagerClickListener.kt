/*
 * Routes a click to one of four handlers chosen by the action number fixed at construction. Each
 * handler casts target to the type it needs, so the target must match its action or the cast
 * throws ClassCastException. Actions 0, 1 and 2 start card binding, open the retail store picker
 * or open a web page. Any other value confirms and closes a dialog.
 */
package app.brivanor.cardmanager

import android.view.View
import app.analytics.AnalyticsHolder
import app.cookie.RetailStorePrefs
import app.navigator.AppNavigator
import app.telmetix.TelmeTixStoreHelper
import app.retailstore.RetailStoreMode
import app.router.webViewContentRoute
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartRetailStoreSelector
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.garravio.sdk.wallet.ConfirmDialogFragment
import session.CartActions

/** Shared click listener; [action] selects which handler runs for [target]. */
internal class CardManagerClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any action other than 0, 1 or 2, including a negative one, falls to the dialog branch.
        when (action) {
            0 -> {
                val fragment = target as MemberCardManagerFragment
                val viewModel = fragment.viewModel
                // Hands the Binding operation type and the navigation action to runIfValid, which
                // decides whether NavigateToBindCardAction runs.
                MembershipCardViewModel.Companion.runIfValid(
                    viewModel, MembershipCardOperationType.Binding, NavigateToBindCardAction(fragment)
                )
            }

            1 -> {
                val selector = target as ShoppingCartRetailStoreSelector
                // The click is recorded as a GetShoppingCart action before any navigation.
                AnalyticsHolder.shared()
                    .cartActionRecorder()
                    .record(CartActions.CartAction.GetShoppingCart)
                // The flag becomes 1 only in RetailStorePickup mode; every other mode leaves it 0.
                var pickupFlag = 0
                when (selector.currentMode) {
                    RetailStoreMode.RetailStorePickup -> {
                        pickupFlag = 1
                    }

                    else -> {}
                }
                val list =
                    SelectRetailStoreFragment.SelectRetailStoreCompanion.retailStores()
                AppNavigator.openRetailStoreSelect(pickupFlag, TelmeTixStoreHelper.PageAction.Back.value, list)
                    .navigate(selector.context)
                val context = selector.context
                val prefs = RetailStorePrefs.getInstance(context)
                // The bubble hint preference is turned off only after the picker has been opened.
                prefs.shouldShowShoppingCartRetailStoreBubbleHint = false
            }

            2 -> {
                val targetView = target as View;
                // Default QuestionInsertFragmentArgs give the bundle, and start gets the view's
                // context with null as its second argument.
                val routeInfo = QuestionInsertFragmentArgs().toBundle();
                webViewContentRoute(
                    WebActivityArgs("com.torlanix.base.router.args.QuestionInsert", routeInfo)
                ).start(
                    targetView.context,
                    null
                )
            }

            else -> {
                val dialog = target as ConfirmDialogFragment
                // If onConfirm is null, nothing is called, but the dialog is still dismissed.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }
}
