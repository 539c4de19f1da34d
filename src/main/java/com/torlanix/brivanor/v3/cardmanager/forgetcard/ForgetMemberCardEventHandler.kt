/*
 * Turns each forget-card status result into a UI reaction on the owning fragment. It enables the
 * footer button, shows one of three dialogs, or shows a generic error popup. The class is itself a
 * function of ForgetCardStatusResult, so an instance can be passed wherever such a callback is
 * expected. It reads the fragment's binding, context and view models only when invoked, so it must
 * run while the fragment is attached and has its view.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.dialog.DialogHelper
import app.dialogs.ForgetCardClickListener
import app.dialogs.FragmentActionClickListener
import app.dialogs.DialogFragmentClickListener
import app.dialogs.SocialSignInDialogClickListener
import app.dialogs.ShowErrorMessage
import app.resource.StringResources
import app.theme.ColorThemeManager
import clicks.ClickHandler
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.ForgetCardStatus as ForgetCardStatusResultType
import valnevik.DialogClickListener

internal class ForgetMemberCardEventHandler(private val fragment: ForgetMemberCardFragment) :
    (ForgetCardStatusResult) -> Unit {
    override fun invoke(status: ForgetCardStatusResult) {
        // Any status not matched below reaches the empty else branch and leaves the UI unchanged.
        when (status.result) {
            ForgetCardStatusResultType.Enable -> {
                // The primary style is applied before the footer is enabled and given its click
                // handler.
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(fragment.binding.footer)
                fragment.binding.footer.run {
                    isEnabled = true
                    setOnClickListener(ClickHandler(fragment, 2))
                }
            }
            ForgetCardStatusResultType.OnlyOnlineCard -> {
                // The message is formatted with the default card's title and the configured
                // display name. If findDefaultCard returns null or the title is null, an empty
                // string is substituted so the formatting still succeeds.
                DialogHelper.showDialog(
                    context = fragment.requireContext(),
                    message = fragment.requireContext().getString(
                        StringResources.forget_member_card_only_online_card_popup_message,
                        fragment.memberCardViewModel.findDefaultCard()?.title ?: "",
                        fragment.forgetCardViewModel.config.displayName
                    ),
                    positiveListener = ForgetCardClickListener(fragment, 0),
                    posButtonWording = fragment.requireContext().getString(StringResources.trades_order_reminder_contact_customer_service),
                    negativeListener = DialogClickListener(fragment, 1),
                    negButtonWording = fragment.requireContext().getString(StringResources.ok)
                )
            }
            ForgetCardStatusResultType.NoUnBindCard -> {
                // This uses the same two-button layout as OnlyOnlineCard, but the message is
                // formatted with only the display name and each button gets a different listener
                // class.
                DialogHelper.showDialog(
                    context = fragment.requireContext(),
                    message = fragment.requireContext().getString(
                        StringResources.forget_member_card_no_unbind_card_popup_message,
                        fragment.forgetCardViewModel.config.displayName
                    ),
                    positiveListener = DialogFragmentClickListener(fragment, 0),
                    posButtonWording = fragment.requireContext().getString(StringResources.trades_order_reminder_contact_customer_service),
                    negativeListener = SocialSignInDialogClickListener(fragment, 0),
                    negButtonWording = fragment.requireContext().getString(StringResources.ok)
                )
            }
            ForgetCardStatusResultType.OverVerifyCodeLimit -> {
                // This is a single-button dialog whose title and message come straight from
                // resources with nothing formatted in.
                DialogHelper.showDialog(
                    context = fragment.requireContext(),
                    title = fragment.requireContext().getString(StringResources.forget_member_card_verify_code_limit_popup_title),
                    message = fragment.requireContext().getString(StringResources.forget_member_card_verify_code_limit_popup_message),
                    positiveListener = FragmentActionClickListener(fragment, 0)
                )
            }

            ForgetCardStatusResultType.ApiError -> {
                // An API failure shows a popup built from a new ShowErrorMessage instead of a
                // DialogHelper dialog.
                fragment.showErrorPopup(ShowErrorMessage())
            }

            else -> {
            }
        }
    }
}
