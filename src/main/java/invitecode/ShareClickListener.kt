/*
 * On click, builds share text from the item's share title and URL and offers it to other apps
 * using the stored view's context.
 */
package invitecode

import android.view.View
import app.link.ShareTextBuilder

class ShareClickListener(private val item: InviteCodeDetailData, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        ShareTextBuilder().apply {
            title = item.shareTitle
            url = item.shareUrl
        }.also {
            it.shareToApps(view.context)
        }
    }
}
