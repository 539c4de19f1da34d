/*
 * Pairs one activity-A detail with its space info and a highlight flag as a view item of type 10.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityADetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsActivityAItem(val detail: CmsActivityADetail,
                       val spaceInfo: CmsSpaceInfo,
                       val highlighted: Boolean) : ViewItem<CmsActivityADetail> {

    override fun getType(): Int
        = 10
}
