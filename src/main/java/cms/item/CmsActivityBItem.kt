package cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Pairs an activity B module with its section title.
 */
class CmsActivityBItem(val title: CmsTitle,
                       val activityB: CmsActivityB) : ViewItem<CmsActivityB> {

    /** The module, as a promotion page's tap (app.bundle.PromotionClickListener) reads it. */
    val cmsActivityB: CmsActivityB get() = activityB

    /**
     * Type code 11; unique among item codes.
     */
    override fun getType(): Int
        = 11
}
