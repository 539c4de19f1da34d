package shipping.radio

import checkout.payment.FilterItem

/**
 * Row callbacks, each identified by the position given to bind.
 */
interface DeliveryTypeListener {
    fun onSelected(position: Int)
    fun onEdit(position: Int, wrapper: FilterItem)
    fun onDelete(position: Int, wrapper: FilterItem)
}
