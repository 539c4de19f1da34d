/*
 * Builds a share item for the current tag set, stores it on the fragment, and starts a coroutine
 * that turns the item's link plus app-sharing analytics labels into a dynamic link.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.share.ShareAction
import app.link.ShareItem.TagCategoryShareItem
import app.dynamiclink.AnalyticsInfo
import app.dynamiclink.DynamicLinkParameters
import app.resources.StringIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShareLinkClickListener(private val fragment: TagCategoryFragment) : ShareAction {

    override fun share() {
        // Tags ["a","b"] give the title "ab" and the category id "a,b".
        val tags = fragment.tagKeys.joinToString("")
        val tagsData = fragment.tagKeys.joinToString(",")
        val shareItem = TagCategoryShareItem()
        shareItem.title = tags
        shareItem.categoryId = tagsData
        fragment.shareItem = shareItem

        val url = shareItem.createLink()
        val analyticsInfo = AnalyticsInfo(
            source = fragment.getString(StringIds.fa_utm_app_sharing),
            medium = fragment.getString(StringIds.fa_utm_cpc),
            campaign = fragment.getString(StringIds.fa_tag_category)
        )
        val dynamicLinkParameters = DynamicLinkParameters(url, analyticsInfo)
        // Runs in the view model's scope, so the link request is tied to the view model rather
        // than to the fragment's view.
        fragment.viewModel.viewModelScope.launch {
            TagCategoryCreateLinkCoroutine(false, fragment.viewModel, dynamicLinkParameters).run()
        }
    }
}
