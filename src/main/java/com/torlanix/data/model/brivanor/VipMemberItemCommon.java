package com.torlanix.data.model.brivanor;

/**
 * A member item's fields as the member item API names them (VipMemberItem.columnName): TYPE's
 * toString() is the column name, matched without regard to case.
 */
public class VipMemberItemCommon {

    public enum TYPE {
        CELLPHONE("CellPhone"),
        COUNTRY_CODE("CountryCode"),
        COUNTRY_PROFILE_ID("CountryProfileId");

        private final String columnName;

        TYPE(String columnName) {
            this.columnName = columnName;
        }

        @Override
        public String toString() {
            return columnName;
        }
    }
}
