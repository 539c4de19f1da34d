/*
 * Handles a tap on a smart tag chip: it logs an analytics event for the tag, then opens the tag
 * category screen with the tag list as its argument.
 */
package cart

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import app.action.ContentFragmentLaunchAction
import com.google.android.material.chip.Chip
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import app.resources.StringIds

class SmartTagClickListener(val chip: View, val tag: String?, val tagView: SmartTagView, private val tagList: List<String>?) : View.OnClickListener {

    override fun onClick(view: View) {
        // The chip supplies the context for the event name. Every whitespace character is stripped
        // from the tag, so "Summer Sale" is logged as "SummerSale", and a null tag is logged as
        // null.
        AnalyticsTracker
            .instance
            .trackCustomEvent(
                chip.context.getString(StringIds.fa_tag_module),
                null,
                tag?.let { tag.replace("\\s".toRegex(), "") },
                tagView.screenName,
                tagView.categoryId,
                null
            )

        val bundle = Bundle()
        // tagList must be non-null here, because the !! assertion throws otherwise.
        bundle.putStringArray("com.torlanix.extra.tagCategoryKey", tagList?.toList()?.toTypedArray()!!)
        ContentFragmentLaunchAction.forTarget(TagCategoryFragment::class.java).run {
            this.arguments = bundle
            launch(chip.context)
        }
    }
}
