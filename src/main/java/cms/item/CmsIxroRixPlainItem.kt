/*
 * Wraps a CmsIxroRix module as a view item with type code 15.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsIxroRix

class CmsIxroRixPlainItem(val ixroRix: CmsIxroRix) : ViewItem<CmsIxroRix> {

    override fun getType(): Int
        = 15
}
