/*
 * Opens the app share flow when a share URL is emitted; a null URL is ignored. The title is read
 * from the fragment's shareable at emission time.
 */
package app.ixrorix

import androidx.lifecycle.Observer
import app.link.ShareTextBuilder
import com.torlanix.ixrorix.IxroRixListFragment

class ShareObserver(private val targetFragment: IxroRixListFragment) :
    Observer<String?> {

    override fun onChanged(shareUrl: String?) {
        shareUrl?.let {
            val sharedTitle = targetFragment.shareable.getShareTitle()
            ShareTextBuilder().apply {
                title = sharedTitle
                url = shareUrl
            }.shareToApps(targetFragment.activity)
        }
    }
}
