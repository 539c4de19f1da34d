package com.torlanix.data.model.brivanor;

/**
 * A member item's fields as the member item API names them (VipMemberItem.columnName): TYPE's
 * toString() is the column name, matched without regard to case.
 */
public class VipMemberItemCommon {

    public enum TYPE {
        CELLPHONE("CellPhone"),
        COUNTRY_CODE("CountryCode"),
        COUNTRY_PROFILE_ID("CountryProfileId"),
        BIRTHDAY("Birthday");

        private final String columnName;

        TYPE(String columnName) {
            this.columnName = columnName;
        }

        @Override
        public String toString() {
            return columnName;
        }
    }

    /** The choices the field offers (shown as the option dialog's radio buttons); null while a prerequisite choice is missing. */
    private String[] display;
    /** The chosen value, as the form shows it. */
    private String value;

    public String[] getDisplay() {
        return display;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
