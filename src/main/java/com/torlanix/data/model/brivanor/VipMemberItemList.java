/*
 * Wraps the form items in a members list. The setter stores the given list by reference, without
 * copying it.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The Datum of VipMemberItemData.
 */
public class VipMemberItemList {
    public List<VipMemberItem> members;

    public List<VipMemberItem> getMembers() {
        return members;
    }

    public void setMembers(List<VipMemberItem> members_) {
        this.members = members_;
    }
}
