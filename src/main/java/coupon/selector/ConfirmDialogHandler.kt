/*
 * Turns a DialogWithPositiveAction into a home-navigation alert through AlertDialogHelper. The
 * alert shows the result's message and gets two listeners: a ConfirmDialogClickListener and a
 * SocialSignInDialogClickListener built with the fragment and 3.
 */
package coupon.selector

import app.dialog.AlertDialogHelper
import app.dialogs.SocialSignInDialogClickListener
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class ConfirmDialogHandler (
        private val fragment: RalreNiaFragment
) : (DialogWithPositiveAction) -> Unit {
    override fun invoke(result: DialogWithPositiveAction) {
        AlertDialogHelper.showHomeNavDialog(
                fragment.context,
                result.dialogMessage,
                ConfirmDialogClickListener(result, fragment),
                SocialSignInDialogClickListener (
                        fragment,
                        3))
    }
}
