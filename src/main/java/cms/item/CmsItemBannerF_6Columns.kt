/*
 * Mutable data-class view item wrapping a banner, with type code 23.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

data class CmsItemBannerF_6Columns(
        var cmsBanner: CmsBanner) : ViewItem<CmsBanner> {

    override fun getType(): Int
        = 23
}
