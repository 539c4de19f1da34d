/*
 * Shows the fragment's progress bar when shouldShow is true and sets it to GONE otherwise, so it
 * takes no layout space.
 */
package brivanor

import android.view.View
import app.member2.ShowProgressBar
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class BrivaNorLoadingObserver(private val fragment: BrivaNorFragmentV3) :
    (ShowProgressBar) -> Unit {
    override fun invoke(showProgressBar: ShowProgressBar) {
        fragment.progressBar.visibility = if (showProgressBar.shouldShow) View.VISIBLE else View.GONE
    }
}
