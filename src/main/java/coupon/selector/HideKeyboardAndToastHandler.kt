/*
 * Shows a ToastMessage as a short Android toast, first hiding the soft keyboard from whichever
 * view under the given root holds focus.
 */
package coupon.selector

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class HideKeyboardAndToastHandler (
        private val fragment: RalreNiaFragment,
        private val view: View
) : (ToastMessage) -> Unit {
    override fun invoke(result: ToastMessage) {
        val currentFocusedView = view.findFocus()
        val imm: InputMethodManager? = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager?
        if(currentFocusedView!=null && imm!=null) {
            imm.hideSoftInputFromWindow(
                    currentFocusedView.windowToken, 0)
        }
        Toast.makeText(view.context, result.toastMessage, Toast.LENGTH_SHORT).show()
    }
}
