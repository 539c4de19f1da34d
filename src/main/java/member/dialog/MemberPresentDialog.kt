/*
 * Shows a member present popup that cannot be cancelled: showPresentDialog turns a member name and
 * MemberPresentType into a title and message, and showMemberPresentDialog inflates the layout,
 * hides empty parts, styles the confirm button and sizes the window.
 */
package member.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.login3.LayoutResourceIds
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import n3.MemberPresentType

object MemberPresentDialog {

    fun showMemberPresentDialog(
        context: Context,
        title: String?,
        message: String?,
        showIcon: Boolean,
        confirmClickListener: () -> Unit
    ) {
        val inflater =
            LayoutInflater.from(context)
        // Inflated without a parent, so the root layout params from the XML are not applied; the
        // window sizing below sets the width instead.
        val view = inflater.inflate(LayoutResourceIds.login_member_present_dialog, null)
        // Back presses and outside touches cannot close it, so the confirm button is the only way
        // out.
        val dialogBuilder = AlertDialog.Builder(context).setView(view).setCancelable(false)
        val dialog = dialogBuilder.create()
        // The !! makes a layout that lacks any of these ids fail at once with a
        // NullPointerException.
        val imageView = view.findViewById<ImageView>(LoginResourceIds.icon)!!
        imageView.visibility = if (showIcon) View.VISIBLE else View.GONE
        val titleTextView = view.findViewById<TextView>(LoginResourceIds.present_title)!!
        // Null or empty text hides the view instead of leaving a blank gap; the text is set only
        // when the view is shown.
        titleTextView.visibility = if (title.isNullOrEmpty()) {
            View.GONE
        } else {
            titleTextView.text = title
            View.VISIBLE
        }
        val messageTextView = view.findViewById<TextView>(LoginResourceIds.present_message)!!
        messageTextView.visibility = if (message.isNullOrEmpty()) {
            View.GONE
        } else {
            messageTextView.text = message
            View.VISIBLE
        }
        val confirmButton = view.findViewById<TextView>(LoginResourceIds.present_comfirm_btn)!!
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(confirmButton)
        // Dismisses first, so the popup is already closing when the callback runs.
        confirmButton.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialog.show()
        // Window changes come after show(); the transparent background lets the layout draw its
        // own shape, and the width is 280 dp converted to pixels.
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(DimensionUtils.dpToPx(280f, context.resources.displayMetrics), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showPresentDialog(
        context: Context,
        memberName: String?,
        presentType: MemberPresentType,
        showIcon: Boolean,
        confirmClickListener: () -> Unit
    ) {
        // A null member name becomes an empty string in the formatted title.
        val title = context.getString(StringResourceIds.member_present_popup_title, memberName.orEmpty())
        // A type with no mapping gets an empty message, which is then hidden; PribeBex uses the
        // combined coupon-and-point text.
        val message =
            when (presentType) {
                MemberPresentType.Coupon -> context.getString(StringResourceIds.member_present_popup_coupon_description)
                MemberPresentType.Point -> context.getString(StringResourceIds.member_present_popup_point_description)
                MemberPresentType.PribeBex -> context.getString(StringResourceIds.member_present_popup_coupon_and_point_description)
                MemberPresentType.Outer -> context.getString(StringResourceIds.member_present_popup_outer_present_description)
                else -> ""
            }

        showMemberPresentDialog(context, title, message, showIcon, confirmClickListener)
    }
}
