package com.torlanix.data.model.salepagev2info;

import java.util.List;

/** One option level of a sale page's main product (Major.SKUList): its title and its options. */
public class MajorSkuGroup {
    public String Title;
    public List<MajorSkuProperty> PropertyList;
}
