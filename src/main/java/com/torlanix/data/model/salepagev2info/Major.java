package com.torlanix.data.model.salepagev2info;

/** A sale page's main product in the sale page info answer: its shipping type (7 regular order, 8 partial pickup). */
public class Major {
    public int ShippingTypeDef;
}
