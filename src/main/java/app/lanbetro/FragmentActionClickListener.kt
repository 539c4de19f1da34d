package app.lanbetro

import android.view.View
import app.cart.action.NotifyDialogClickListener
import app.dialog.DialogHelper
import app.promotion2.MultiActionDialogClickListener
import app.resource.StringResources
import app.route.webRouteByUrl
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import login.BlurLoginListener

/**
 * The action code fixes the target type: 0 a MemberInfoViewHolder, 1 a BlurLoginListener, 2 a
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
                val listener = target as BlurLoginListener
                // The keyboard is hidden before the task starts so it does not cover whatever the
                // task shows.
                listener.phoneInputHandler.hideKeyboard()
                val presenter = listener.presenter
                val callback = com.google.android.exoplayer2.video.b_2(presenter)
                val task = presenter.task
                // The listener is attached before execute so no result can arrive without a
                // callback in place.
                task.setListener(callback)
                task.execute()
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
