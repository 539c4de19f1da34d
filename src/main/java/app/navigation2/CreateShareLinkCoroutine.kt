package app.navigation2

import android.view.View
import android.widget.ProgressBar
import app.link.ShareItem
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Shows the progress bar of [f], then passes a newly created share link to its view model.
 */
internal suspend fun createShareLinkCoroutine(f: NavigationPageFragment) {
    (f.progressBarLazy.value as ProgressBar).visibility = View.VISIBLE
    // The progress bar is left visible here; the view model is handed the link to share.
    ShareItem.HomeShareItem(f.context).let { shareItem ->
        f.getViewModel().shareLink(shareItem.createLink())
    }
}
