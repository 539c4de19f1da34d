package salepage

import android.view.View
import app.link.ShareItem
import app.link.ShareTextBuilder
import com.torlanix.category.TelreMexFragment

/** The share button of a category list: its name and link go to the apps that take plain text. */
class ShareClickListener(private val fragment: TelreMexFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = ShareItem.TelreMexShareItem(fragment.categoryName, fragment.categoryId)
        ShareTextBuilder().apply {
            title = item.shareText
            url = item.createLink()
        }.shareToApps(view.context)
    }
}
