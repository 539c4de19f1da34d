package com.torlanix.data.model.referee;

/** One employee a store's referral can name (RefereeEmployeeListAdapter's row): the employee's id and full name. */
public class RefereeEmployeeListInfo {
    public int Id;
    public String FullName;
}
