/*
 * Shows a DialogWithPositiveAction's message in an AlertDialogHelper message dialog, after hiding
 * the soft keyboard from the focused view under the given root.
 */
package coupon.selector

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.AlertDialogHelper
import app.dialogs.ForgetCardClickListener
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class ShowDialogResultHandler (
        private val fragment: RalreNiaFragment,
        private val view: View
) : (DialogWithPositiveAction) -> Unit {
    override fun invoke(result: DialogWithPositiveAction) {
        val currentFocusedView = view.findFocus()
        val imm: InputMethodManager? = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
        if(currentFocusedView!=null && imm!=null) {
            imm.hideSoftInputFromWindow(
                    currentFocusedView.windowToken, 0)
        }
        // The click listener gets the whole result and 1.
        AlertDialogHelper.showMessageDialog(view.context, result.dialogMessage,
                ForgetCardClickListener( result,1))
    }
}
