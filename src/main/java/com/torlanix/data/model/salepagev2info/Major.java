package com.torlanix.data.model.salepagev2info;

import java.util.List;

/** A sale page's main product in the sale page info answer: its shipping type (7 regular order, 8 partial pickup). */
public class Major {
    public int ShippingTypeDef;
    /** The product's option levels (e.g. colour, then size), in order. */
    public List<MajorSkuGroup> SKUList;
    /** How a virtual product is shown (app.virtualproduct.VirtualProductDisplayType); no query of the tree carries it. */
    public String VirtualProductDisplayTypeDef;
}
