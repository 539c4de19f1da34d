package listeners

import android.view.View
import com.garravio.sdk.wallet.ConfirmDialogFragment2

/**
 * The click listener the wallet's confirm dialog sets on its button ([kind] 5: ConfirmDialogFragment2's positive
 * button runs the dialog's action, then closes it), as the wallet's other confirm dialogs do.
 */
class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> with(target as ConfirmDialogFragment2) {
                placeholderLambda?.invoke()
                dismiss()
            }
        }
    }
}
