/*
 * Wraps one blog entry with its module title, space info and a caller-supplied position as a view
 * item of type 8.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsBlogItemWrapper(val blogItem: CmsBlogItem,
                         val title: CmsTitle,
                         val spaceInfo: CmsSpaceInfo,
                         val position: Int) : ViewItem<CmsBlogItem> {

    override fun getType(): Int
        = 8
}
