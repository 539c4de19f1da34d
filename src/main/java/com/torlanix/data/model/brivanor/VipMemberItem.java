/*
 * One field of the member form, pairing the column that identifies it with its value, label, type
 * and whether it must be filled. The same class carries the items read from getVIPMemberItem and
 * the items sent back in VipMemberPostData.
 */
package com.torlanix.data.model.brivanor;

/**
 * One member form item.
 */
public class VipMemberItem {
    /**
     * VipMemberItemCommon.TYPE names some known column names, and they are compared without regard
     * to case.
     */
    public String columnName;
    public String value;
    public String displayName;
    public String typeDef;
    /**
     * A primitive boolean, so a missing flag reads as false. The accessors are named getIsRequired
     * and setIsRequired after the field.
     */
    public boolean isRequired;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName_) {
        this.columnName = columnName_;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value_) {
        this.value = value_;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName_) {
        this.displayName = displayName_;
    }

    public String getTypeDef() {
        return typeDef;
    }

    public void setTypeDef(String typeDef_) {
        this.typeDef = typeDef_;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired_) {
        this.isRequired = isRequired_;
    }
}
