package com.torlanix.data.model.php;

/**
 * A store (O2O) coupon as a [PhpCouponItem] carries it: its name, its kind ("appfirstdownload" for
 * the first-download gift) and whether the member has taken it.
 */
public class PhpCouponElement {
    public String name;
    public String kind = "";
    public boolean user_take_status;
    /** Whether it is on, and how many may be taken (count_limit) against how many were (usage_limit). */
    public boolean isEnabled;
    public int count_limit;
    public int usage_limit;
}
