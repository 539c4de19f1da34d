/*
 * Closes the line binding result popup, first asking the fragment to refresh after binding when
 * the constructor flag is set.
 */
package brivanor

import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class BrivaNorDismissLambda(
    private val shouldRefresh: Boolean,
    private val fragment: BrivaNorFragmentV3,
    private val linePopup: LineBindingResultPopup
) : () -> Unit {

    override fun invoke() {
        if (shouldRefresh) BrivaNorFragmentV3.refreshAfterLineBinding(fragment)
        linePopup.dismiss()
    }
}
