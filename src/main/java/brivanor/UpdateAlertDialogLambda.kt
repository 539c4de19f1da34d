/*
 * Shows a non-cancelable alert with no title whose message comes from the suggest-update string
 * resource. The positive OK button gets a BrivaNorDismissListener, and the negative button,
 * labeled with the update text, gets an OpenMarketClickListener built from the fragment.
 */
package brivanor

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.member2.MemberEmptyHolderL
import app.resource.R
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class UpdateAlertDialogLambda(private val fragment: BrivaNorFragmentV3) :
    (MemberEmptyHolderL) -> Unit {
    override fun invoke(p1: MemberEmptyHolderL) {

        // activity!! throws if the fragment is not attached to an activity.
        val context = fragment.activity!!
        // Despite the name title, this string is passed as the dialog's message.
        val title = context.getString(R.string.alert_suggest_update_to_download)
        val positiveText = context.getString(app.resource.R.string.ok)
        val positiveClickListener = BrivaNorDismissListener()

        val negativeText = context.getString(R.string.infomodule_update)
        val negativeClickListener = OpenMarketClickListener(fragment)

        val manager: FragmentManager = context.supportFragmentManager
        val dialog = AlertDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("title", null)
            putString("message", title)
            putBoolean("cancelable", false)
            putString("positiveButtonText", positiveText)
            putString("negativeButtonText", negativeText)
        }

        dialog.positiveListener = positiveClickListener
        dialog.negativeListener = negativeClickListener
        // The dialog is shown on the activity's fragment manager under this fixed tag.
        dialog.show(manager, "com.torlanix.dialogs.alertDialog")
    }

}
