/*
 * Shows the fragment's progress bar while the loading flag is true and sets it GONE otherwise, so
 * it takes no layout space when idle.
 */
package app.navigation2

import android.view.View
import android.widget.ProgressBar
import com.torlanix.navigationpage.NavigationPageFragment

class ProgressVisibilityObserver(private val fragment: NavigationPageFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) { if (isLoading) { (this.fragment.progressBar.value as ProgressBar).visibility = View.VISIBLE } else { (this.fragment.progressBar.value as ProgressBar).visibility = View.GONE } }
}
