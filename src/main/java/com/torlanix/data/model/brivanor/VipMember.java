/*
 * Plain holder for one member record, with public fields and getters and setters that only read or
 * write them, so nothing here checks a value. Callers may also set the fields directly and skip
 * the setters.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member record: id, status type and the outer (POS) id.
 */
public class VipMember {
    /**
     * A primitive long, so an id never set reads as 0 rather than null.
     */
    public long memberId;
    public String statusTypeDef;
    public String outerId;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId_) {
        this.memberId = memberId_;
    }

    public String getStatusTypeDef() {
        return statusTypeDef;
    }

    public void setStatusTypeDef(String statusTypeDef_) {
        this.statusTypeDef = statusTypeDef_;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId_) {
        this.outerId = outerId_;
    }
}
