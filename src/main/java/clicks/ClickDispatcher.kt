/*
 * Runs the click action of several unrelated screens through one listener class. Each instance
 * holds a target object and an integer, and onClick casts the target to the type that the integer
 * implies and then performs that screen's action. The integer and the target type must agree when
 * the listener is built, because a mismatch throws ClassCastException only when the click arrives.
 */
package clicks

import android.view.View
import app.deliverypayment.PayTypeRenderer
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.StoredValueSuccessDialog

internal class ClickDispatcher(val outerInstance: Any, val method: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // method selects which of the bundled click callbacks runs
        when (method) {
            0 -> LineLoginButton.handleClick(outerInstance as LineLoginButton)
            1 -> {
                val outer = outerInstance as MemberBarCodeDialogFragment
                // The dialog is dismissed before its listener is told, and a null listener just
                // skips the close callback.
                outer.dismiss()
                val listener = outer.listener
                if (listener != null) {
                    listener.onClose()
                }
            }
            2 -> {
                val renderer = outerInstance as PayTypeRenderer
                renderer.select(view)
            }
            3 -> {
                val outer = outerInstance as SearchResultFragment
                val filterBottomSheet: NyBottomSheetDialogFragment =
                    SearchFilterBottomSheetDialogFragment()
                // A new filter sheet is created on each click and shown in the fragment's child
                // manager under the tag TagFilter.
                filterBottomSheet.show(outer.childFragmentManager, "TagFilter")
            }
            4 -> {
                val outer = outerInstance as OptionsCheckGroup
                // Flips the opt-in box, then refreshes the group so its options follow the box.
                outer.checkState.isChecked = !outer.checkState.isChecked
                outer.refresh()
            }
            else -> {
                // Any method value other than 0 to 4 lands here, and the stored-value callback
                // runs before the dialog is dismissed.
                val outer = outerInstance as StoredValueSuccessDialog
                val callback = outer.callback
                callback?.invoke()

                outer.dismiss()
            }
        }
    }

}
