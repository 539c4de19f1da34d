/*
 * Maps a LoadingState onto the dialog's progress bar, making it visible while loading and hiding
 * it otherwise.
 */
package brivanor.barcode

import android.view.View
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

internal class ProgressVisibilityLambda(val fragment: MemberBarCodeDialogFragment) : (LoadingState) -> Unit {
    override fun invoke(p1: LoadingState) {
        if (p1.isLoading) {
            fragment.progressBar.visibility = View.VISIBLE
        } else {
            fragment.progressBar.visibility = View.GONE
        }
    }
}
