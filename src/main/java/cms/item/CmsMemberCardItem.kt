/*
 * Wraps a member card as a view item with type code 21.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsMemberCard

class CmsMemberCardItem(val memberCard: CmsMemberCard) : ViewItem<CmsMemberCard> {

    override fun getType(): Int
        = 21
}
