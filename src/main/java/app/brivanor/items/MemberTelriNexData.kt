/*
 * Holds three order counts: waiting to ship, shipping and delivery.
 */
package app.brivanor.items

import app.ui.list.ListItem

data class MemberTelriNexData(
    val waitForShippingCount: Int,
    val shippingCount: Int,
    val deliveryCount: Int,
) : ListItem
