/*
 * Wraps a quick-entry module as a view item with type code 16.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class CmsQuickEntryItem2(val quickEntry: CmsQuickEntryModule) : ViewItem<CmsQuickEntryModule> {
    override fun getType(): Int
        = 16
}
