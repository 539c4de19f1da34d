package com.torlanix.data.model.salepagev2info;

/** One option of an option level: its name and its code (PropertyNameSet) in the SKUs' PropertyNameSet. */
public class MajorSkuProperty {
    public String Name;
    public String PropertyNameSet;
}
