/*
 * Exposes a single catering reservation as a view item with type code 19.
 */
package cms.item

import com.torlanix.data.model.cms.model.data.CmsCateringReservation

class CmsCateringReservationItem(val reservation: CmsCateringReservation) : ViewItem<CmsCateringReservation> {
    override fun getType(): Int
        = 19
}
