/*
 * Turns each MemberSettingEvent into a UI effect for a BrivaNorSettingFragment, so the handler can
 * be passed wherever a (MemberSettingEvent) -> Unit function is expected. Depending on the event,
 * it finishes the host activity, shows an open-card dialog or a toast, or shows an error dialog
 * whose button finishes the activity. Member binding and verification are handed to
 * AnalyticsHolder.memberBindingService, together with an action that later saves and closes or
 * finishes. Dialogs and most toasts use the constructor context, while activity and string lookups
 * go through the fragment.
 */
package app.lorrovia

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.memberzonesetting.MemberSettingEvent
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.services.AnalyticsHolder
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class BrivaNorEventHandler(
    private val context: Context,
    private val fragment: BrivaNorSettingFragment,
) : (MemberSettingEvent) -> Unit {

    /**
     * Object events are matched by equality, and the `is` branches read payload fields such as
     * token, url or message from the event.
     */
    override fun invoke(event: MemberSettingEvent) {

        when (event) {
            MemberSettingEvent.Finish -> {
                // The safe call means nothing happens if the fragment is no longer attached to an
                // activity.
                fragment.activity?.finish()
            }
            MemberSettingEvent.OpenCardGiftDialog -> {
                // The layout is inflated without a parent, so the view is only attached when the
                // dialog receives it through setView.
                val view: View = LayoutInflater.from(context).inflate(LayoutIds.open_card_gift_dialog, null)
                // The `!!` throws if the inflated layout has no view with the open_card_msg id.
                val openCardMsgTextView = view.findViewById<TextView>(ViewIds.open_card_msg)!!
                openCardMsgTextView.setText(
                    StringResources.brivanor_setting_registration_open_card_title
                )
                // setCancelable(false) stops back presses and outside taps from dismissing the
                // dialog, so the user has to pick one of the two buttons.
                val dialog = AlertDialog.Builder(context)
                        .setView(view)
                        .setPositiveButton(
                            StringResources.brivanor_setting_registration_open_card_positive_btn_text,
                            LoginSuccessDialogListener(context, fragment)
                        )
                        .setNegativeButton(
                            StringResources.brivanor_setting_registration_open_card_negative_btn_text,
                            LoginSuccessClickListener(fragment)
                        )
                        .setCancelable(false)
                        .show()

                // AlertDialog.getButton only returns a button once the dialog has been shown, so
                // the colour must be set after show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(
                        context.resources.getColor(ColorRes2.cms_color_regularBlue, null)
                    )
            }
            is MemberSettingEvent.BindMember -> {
                // The event's type is passed as memberId, and the exit action is handed to the
                // service, which decides when to run it.
                AnalyticsHolder.memberBindingService.bindMember(
                    context = context,
                    token = event.token,
                    memberId = event.type,
                    action = ExitOrNavigateAction(fragment),
                )
            }
            is MemberSettingEvent.OpenLink -> {
                // The event's url goes to the verification call, and ConfirmExitAction is passed
                // along for the service to run.
                AnalyticsHolder.memberBindingService.verifyMember(
                    context = context,
                    url = event.url,
                    action = ConfirmExitAction(fragment),
                )
            }
            MemberSettingEvent.LoginSuccess -> {
                // requireContext throws IllegalStateException if the fragment is detached, unlike
                // the ShowToast branch, which uses the constructor context.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(StringResources.registration_flow_login_success),
                    Toast.LENGTH_LONG
                ).show()
            }
            MemberSettingEvent.SaveAndClose -> {
                BrivaNorSettingFragment.saveAndClose(fragment)
            }
            is MemberSettingEvent.ShowError -> {
                val activity = fragment.requireActivity()
                // the title is looked up, but the dialog is shown with an empty one
                activity.getString(StringIds.dialog_error_title)
                val message = event.message
                // Pressing the error dialog's button finishes the host activity.
                val clickListener = FinishOnClickListener(fragment)
                val manager = activity.supportFragmentManager
                val errorDialog = ErrorDialogFragment()
                errorDialog.onClickListener = clickListener
                val bundle = Bundle()
                // The dialog receives its text as arguments under the "title" and "message" keys,
                // and the title is always blank here.
                bundle.putString("title", "")
                bundle.putString("message", message)
                errorDialog.arguments = bundle
                // The tag names the dialog inside the activity's fragment manager, and
                // SettingClickListener uses the same tag.
                errorDialog.show(manager, "com.torlanix.dialog.errorDialog")
            }
            is MemberSettingEvent.ShowToast -> {
                Toast.makeText(
                    context,
                    event.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
