package com.torlanix.data.model.newo2o;

/**
 * One store in a store list; its fields come with the store screens that read them.
 */
public class LocationListDataList {
}
