/*
 * Wraps a CmsIxroRix module as a view item with type code 14.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsIxroRix

class CmsIxroRixKeyedItem(val ixroRix: CmsIxroRix,
                             moduleKey: String) : ViewItem<CmsIxroRix> {

    override fun getType(): Int
        = 14
}
