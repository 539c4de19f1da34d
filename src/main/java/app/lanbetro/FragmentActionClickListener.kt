package app.lanbetro

import android.view.View
import app.cart.action.NotifyDialogClickListener
import app.dialog.DialogHelper
import app.promotion2.MultiActionDialogClickListener
import app.resource.StringResources
import app.route.webRouteByUrl
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import login.LoginMainViewImpl

/**
 * The action code fixes the target type: 0 a MemberInfoViewHolder, 1 the login page (LoginMainViewImpl), 2 a
 * NotifyTabFragment, anything else a ProductBrandFilterBottomSheetDialogFragment; a mismatch
 * throws on click.
 */
class FragmentActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val holder = target as MemberInfoViewHolder
                webRouteByUrl("com.torlanix.base.router.args.StampPointPageWebFragment").navigate(
                    holder.context,
                    null
                )
            }

            1 -> {
                val listener = target as LoginMainViewImpl
                // The keyboard is hidden before the phone login starts so it does not cover whatever
                // the login shows.
                listener.phoneInputHandler.hideKeyboard()
                listener.presenter.loginByPhone()
            }

            2 -> {
                val fragment = target as NotifyTabFragment
                val context = fragment.requireContext()
                val message = fragment.getString(StringResources.notify_check_mark_all_read)
                // The confirm button reuses a multi-action listener with action 1 on the same
                // fragment; the dialog only asks, and marking all read happens in that listener.
                val positiveListener = MultiActionDialogClickListener(fragment, 1)
                val posButtonWording = fragment.getString(StringResources.ok)
                val negativeListener = NotifyDialogClickListener(1)
                DialogHelper.showDialog(
                    context,
                    null,
                    message,
                    positiveListener,
                    posButtonWording,
                    negativeListener,
                )
            }

            else -> {
                val fragment = target as ProductBrandFilterBottomSheetDialogFragment
                fragment.dismiss()
            }
        }
    }
}
