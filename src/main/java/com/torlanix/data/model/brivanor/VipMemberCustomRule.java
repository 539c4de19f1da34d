/*
 * Name and value pair kept as two public strings. The accessors only copy them in and out, so
 * either one may be null.
 */
package com.torlanix.data.model.brivanor;

/**
 * A custom rule of the member program.
 */
public class VipMemberCustomRule {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public void setName(String name_) {
        this.name = name_;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value_) {
        this.value = value_;
    }
}
