/*
 * Bundles a blog-B detail with its title and space info into one view item whose type code is 9.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsBlogBDetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsBlogBDetailItem(val title: CmsTitle,
                         val detail: CmsBlogBDetail,
                         val spaceInfo: CmsSpaceInfo) : ViewItem<CmsBlogBDetail> {

    override fun getType(): Int
        = 9
}
