/*
 * Shares the fragment's share item title together with the received URL to other apps, using the
 * fragment's activity.
 */
package app.tagcategory

import app.link.ShareTextBuilder
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ShareTextAction(
    private val fragment: TagCategoryFragment
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null URL ends the call without sharing anything.
        url ?: return

        val shareable = fragment.shareItem
        ShareTextBuilder().run {
            title = shareable.title
            this.url = url
            shareToApps(fragment.activity)
        }
    }
}
