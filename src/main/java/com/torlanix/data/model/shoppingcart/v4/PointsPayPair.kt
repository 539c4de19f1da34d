package com.torlanix.data.model.shoppingcart.v4

/** The points-plus-price pair a cart line is paid with (TelreMex.pointsPayPair). */
class PointsPayPair(val pointsPayId: Int = 0)
