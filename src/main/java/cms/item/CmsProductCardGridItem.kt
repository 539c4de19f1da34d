/*
 * Carries one product card with its sort index, span count, title and space info as a view item of
 * type 13.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Both product and cardEdge are nullable.
 */
class CmsProductCardGridItem(
        val product: CmsProduct?,
        val cardEdge: CmsProductCardEdge?,
        val sortIndex: Int,
        val spanCount: Int,
        val spaceInfo: CmsSpaceInfo,
        val title: CmsTitle
) : ViewItem<CmsProduct> {

    override fun getType(): Int
        = 13
}
