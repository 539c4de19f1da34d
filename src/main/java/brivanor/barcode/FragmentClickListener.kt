/*
 * Dispatches a click to one of five actions picked by kind. It casts target to the matching screen
 * type, so a mismatched pair throws ClassCastException on click. Kind 0 closes the barcode dialog
 * and 1 submits registration from the login screen. Kind 2 opens an order bottom sheet on search
 * results, kind 3 navigates to and tracks a sidebar currency row, and any other kind runs the shop
 * dialog's positive callback and dismisses it.
 */
package brivanor.barcode

import android.view.View
import app.login.afterlogin.RegistrationSettingHolder
import app.zenmetix.RegistrationSettingHelper
import app.resources.StringIds
import app.sidebar.SidebarAdapter
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.views.ShopHomeDialogFragment
import member.dialog.ViewUtils

/*
 * Shared click listener; [kind] selects which screen's action runs on [target].
 */
internal class FragmentClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as MemberBarCodeDialogFragment).let {
                // onClose runs only when a listener is set; dismiss runs either way.
                it.listener?.onClose()
                it.dismiss()
            }
            1 -> (target as LoginRegisterFragment).apply {
                // The keyboard is hidden before the password is read. The password must be
                // non-null here, or the !! throws NullPointerException.
                ViewUtils.hideKeyboard(fragmentActivity, passwordInput)
                val password = passwordInput.getText()
                val optionsStatus = optInGroup?.status
                // Country, phone, reset flag and flow come from the route arguments. When there is
                // no opt-in status, the opt-in flag falls back to the registration setting's
                // default. The number limits fall back to RegexNumbers(1, 128) when the view model
                // holds no value.
                presenter.register(
                    routeArgs.countryCode,
                    routeArgs.countryProfileId,
                    routeArgs.phoneNumber,
                    password!!,
                    routeArgs.isResetPassword,
                    optionsStatus?.isChecked
                        ?: RegistrationSettingHelper.isOptInDefault(RegistrationSettingHolder.registrationSetting),
                    optionsStatus?.firstOption,
                    optionsStatus?.firstOption,
                    optionsStatus?.firstOption,
                    routeArgs.openFlow,
                    viewModel.regexNumbers.value ?: RegexNumbers(1, 128),
                )
            }
            2 -> (target as SearchResultFragment).apply {
                // The listener is attached before show, and the order type is set after show,
                // falling back to an empty string when there is no current search order.
                val sheet = OrderBottomSheetDialogFragment(1, false)
                sheet.setListener(orderListener)
                sheet.show(childFragmentManager, "TagOrder")
                sheet.setOrderType(searchOrder?.orderType ?: "")
            }
            3 -> (target as SidebarAdapter.CurrencyViewHolder).apply {
                // The same navigate-then-track sequence as the language row in
                // ActionClickListener, keyed by the row's position at click time.
                val idx = boundPosition
                navigationCallback?.onNavigate(idx, items[idx].navigateName, null)
                navigationCallback?.onTrack(
                    itemView.context.getString(StringIds.fa_side_bar_nav_menu),
                    null,
                    items[boundPosition].sideBarTitle,
                    null,
                )
            }
            else -> (target as ShopHomeDialogFragment).let {
                // The positive counterpart of kind 3 in ActionClickListener: it runs the optional
                // listener first, then dismisses.
                it.listener?.onPositiveClick()
                it.dismiss()
            }
        }
    }
}
