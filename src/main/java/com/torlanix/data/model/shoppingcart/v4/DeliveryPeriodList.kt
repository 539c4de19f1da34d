package com.torlanix.data.model.shoppingcart.v4

/** One delivery period a periodic cart line can be delivered in (TelreMex.deliveryPeriodList). */
class DeliveryPeriodList(
    /** Every how many [periodTypeDef] units a delivery comes; also the period picker's option id. */
    val periodValue: Int = 0,
    /** The period's name as the picker lists it. */
    val periodName: String = "",
    /** The period's unit (e.g. Week, Month), sent back with the chosen value. */
    val periodTypeDef: String = "",
)
