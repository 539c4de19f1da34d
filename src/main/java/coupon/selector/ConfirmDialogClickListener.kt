/*
 * Listener for the confirm dialog's button: it runs the result's positiveAction first, then asks
 * the fragment's activity to go back.
 */
package coupon.selector

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class ConfirmDialogClickListener(
    private val result: DialogWithPositiveAction,
    private val fragment: RalreNiaFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, id: Int) {
        fragment.apply {
            result.positiveAction()
            // The back press is skipped when the fragment has no activity, but positiveAction has
            // already run.
            activity?.onBackPressed()
        }
    }
}
