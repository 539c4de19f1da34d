/*
 * Groups catering reservation orders under a title and space info as one view item of type 20.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The orders list may be null, not just empty.
 */
class CmsCateringReservationOrderListItem(val title: CmsTitle,
                                          val orders: ArrayList<CmsItemCateringReservationOrderData>?,
                                          val spaceInfo: CmsSpaceInfo) : ViewItem<List<CmsItemCateringReservationOrderData>> {
    override fun getType(): Int
        = 20
}
