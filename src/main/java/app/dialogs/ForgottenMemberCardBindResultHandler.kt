/*
 * Chooses feedback for the outcome of binding forgotten member cards from the success and fail
 * counts. If every card fails, it shows a failure popup. If every card succeeds, it shows a toast
 * and refreshes the list at once. A mixed result shows a success popup whose confirm action
 * refreshes the list. Popups are shown through the bind fragment's parent fragment manager.
 */
package app.dialogs

import android.os.Bundle
import android.widget.Toast
import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ForgottenMemberCardBindResultHandler(
    private val bindFragment: ForgottenMemberCardBindFragment
    ) : (BindForgottenMemberCardsResult) -> Unit {

    override fun invoke(eventSuccess: BindForgottenMemberCardsResult) {
        val successCount = eventSuccess.successCount
        val failCount = eventSuccess.failCount
        when {
            // This check comes first, so zero successes always gives the failure popup, even when
            // failCount is also zero.
            successCount == 0 -> {
                NormalCustomPopup.newInstance(
                    bindFragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_title),
                    bindFragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_message)
                ).apply {
                    // Confirm is cleared and cancel only dismisses, so closing this popup triggers
                    // no refresh.
                    onConfirm = null
                    onCancel = DismissPopupAction(this)
                    show(bindFragment.parentFragmentManager, "NormalCustomPopup")
                }
            }

            // Reached only with at least one success; for example, 3 successes and 0 failures give
            // the toast and an immediate refresh.
            failCount == 0 -> {
                val text = bindFragment.requireContext().getString(StringResources.member_card_manager_bind_card_success_message)
                Toast.makeText(bindFragment.requireContext(), text, Toast.LENGTH_LONG).show()
                bindFragment.forgottenCardViewModel.refresh()
            }

            else -> {
                // For example, 2 successes and 1 failure put the strings "2" and "1" under
                // arg_success_count and arg_fail_count in the popup's arguments.
                val successCardCount = successCount.toString()
                val failCardCount = failCount.toString()
                BindForgottenMemberCardSuccessPopup().apply {
                    arguments = Bundle().apply {
                        putString("arg_success_count", successCardCount)
                        putString("arg_fail_count", failCardCount)
                    }
                    // Only the confirm action refreshes the list; cancel just dismisses the popup.
                    confirmAction = BindSuccessConfirmAction(this, bindFragment)
                    cancelAction = SuccessPopupCancelAction(this)
                    show(bindFragment.parentFragmentManager, "BindForgottenMemberCardSuccessPopup")
                }
            }
        }
    }
}
