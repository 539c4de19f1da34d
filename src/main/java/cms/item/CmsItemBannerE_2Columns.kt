/*
 * Mutable data-class view item wrapping a banner, with type code 12.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

data class CmsItemBannerE_2Columns(
        var cmsBanner: CmsBanner) : ViewItem<CmsBanner> {

    override fun getType(): Int
        = 12
}
