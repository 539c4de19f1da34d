/*
 * Holds the selected-store answer in public fields named like the JSON keys, so a JSON mapper can
 * fill them by name, with a plain getter for each. Nested Data and PopupAlert are static classes,
 * and every flag is a boxed Boolean, so a missing value reads as null rather than false.
 */
package com.torlanix.data.model.retailstore;

/**
 * The signed-in member's selected retail store (getMemberSelectedRetailStore): the store, its
 * address and shipping profile, whether it takes orders, and the popup the store page shows.
 */
public class MemberSelectedRetailStore {
    /**
     * Fields are public and each getter returns its field unchanged, so both read the same value.
     */
    public String ReturnCode;
    public String Message;
    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    /**
     * LocationId is a boxed Integer, so an answer without a store can leave it null.
     */
    public static class Data {
        public Integer LocationId;
        public String LocationName;
        public String Address;
        public String FullAddress;
        public String ShippingProfileType;
        public Boolean IsEnableRetailStore;
        public Boolean IsDefaultLocation;
        public PopupAlert PopupAlert;

        public Integer getLocationId() {
            return LocationId;
        }

        public String getLocationName() {
            return LocationName;
        }

        public String getAddress() {
            return Address;
        }

        public String getFullAddress() {
            return FullAddress;
        }

        public String getShippingProfileType() {
            return ShippingProfileType;
        }

        /**
         * Returns the Boolean as is; unboxing it into a boolean throws when it is null.
         */
        public Boolean isEnableRetailStore() {
            return IsEnableRetailStore;
        }

        public Boolean isDefaultLocation() {
            return IsDefaultLocation;
        }

        public PopupAlert getPopupAlert() {
            return PopupAlert;
        }
    }

    /** The notice shown on entering the store page, when enabled. */
    public static class PopupAlert {
        public String Title;
        public String Message;
        public Boolean IsEnable;

        public String getTitle() {
            return Title;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * Null when the answer omits the flag, so check before unboxing.
         */
        public Boolean isEnable() {
            return IsEnable;
        }
    }
}
