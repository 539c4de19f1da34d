/*
 * Wraps a search module as a view item with type code 17.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsSearchModule

class CmsSearchItem(val searchModule: CmsSearchModule) : ViewItem<CmsSearchModule> {
    override fun getType(): Int
        = 17
}
