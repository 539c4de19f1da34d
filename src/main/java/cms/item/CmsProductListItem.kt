/*
 * Groups a titled list of products with its space info into one view item of type 18, and the list
 * itself may be null.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsProductListItem(val title: CmsTitle,
                         val products: ArrayList<CmsProduct>?,
                         val spaceInfo: CmsSpaceInfo) : ViewItem<List<CmsProduct>> {

    override fun getType(): Int
        = 18
}
