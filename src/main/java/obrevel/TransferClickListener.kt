/*
 * Click listener shared by two screens. Kind 0 builds a point-transfer confirmation popup from the
 * bottom sheet's arguments and the selected card, then shows it. Any other kind opens a link from
 * a product page holder through its image listener's fragment.
 */
package obrevel

import android.os.Build
import android.view.View
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.ObreVelBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.navigation.AppNavigator
import product.list.ProductCallbackImpl
import product.viewholder.ProductPageViewHolder
import app.resources.StringIds
import util.formatDecimal
import java.math.BigDecimal

// Shared click listener; kind selects which target type and action apply.
class TransferClickListener(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as ObreVelBottomSheet
                val adapter = data as ObreVelAdapter
                // first throws NoSuchElementException when no item is selected; when several items
                // are selected, it takes the earliest one.
                val selectedItem = adapter.items.first { it.isSelected }
                // The message placeholders are filled in this order: online card name, online card
                // code, formatted transfer point, selected card code. Missing arguments become
                // empty strings or zero.
                val confirmDialogPopup = NormalCustomPopup.newInstance(
                    title = fragment.requireContext().getString(StringIds.member_card_manager_transfer_point_popup_title),
                    message = String.format(
                        fragment.requireContext().getString(StringIds.member_card_manager_transfer_point_popup_message),
                        fragment.arguments?.getString("arg_online_card_name", "") ?: "",
                        fragment.arguments?.getString("arg_online_card_code", "") ?: "",
                        (if (Build.VERSION.SDK_INT >= 33) {
                            // On API 33 and above the point is read through BundleArgs; older
                            // levels use the deprecated getSerializable with a safe cast.
                            fragment.arguments?.let {
                                BundleArgs.getTransferPoint(it) as BigDecimal?
                            } ?: BigDecimal.ZERO
                        } else {
                            // An absent value, or one that is not a BigDecimal, falls back to zero
                            // instead of throwing.
                            fragment.arguments?.getSerializable("arg_transfer_point") as? BigDecimal
                                ?: BigDecimal.ZERO
                        }).formatDecimal(),
                        selectedItem.code,
                    ),
                )
                val dismissClick: (() -> Unit) = DismissPopupAction(confirmDialogPopup)

                val confirmClick: (() -> Unit) = SelectCardAction(fragment, selectedItem, confirmDialogPopup)

                // Both callbacks are attached before show is called.
                confirmDialogPopup.onDismiss = dismissClick
                confirmDialogPopup.onConfirm = confirmClick
                confirmDialogPopup.show(fragment.requireActivity().supportFragmentManager, "NormalCustomDialog")
            }
            else -> {
                val holder = target as ProductPageViewHolder
                val link = data as String
                val imageListener = holder.imageListener
                // Navigation happens only when there is an image listener and its fragment has an
                // activity; otherwise the click does nothing.
                if (imageListener != null) {
                    // The cast throws ClassCastException if the listener is not a
                    // ProductCallbackImpl.
                    val fragment = (imageListener as ProductCallbackImpl).fragment
                    val activity = fragment.activity
                    if (activity != null) {
                        AppNavigator.navigateTo(activity, link, fragment.navigationExtra)
                    }
                }
            }
        }
    }
}
