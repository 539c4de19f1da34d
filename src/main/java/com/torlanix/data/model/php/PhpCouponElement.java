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
    /** The coupon's kind of giving-out: 1 for one limited to count_limit (the detail shows the count and stops at it), 0 for one without a count. */
    public int type_id;
    public int usage_limit;
    public String description;
    /** Where it can be used (the branch stores), and the remark shown under it. */
    public String store;
    public String remark;
    /** The member's taken copy: its id, whether it was used. */
    public Long user_coupon_id;
    public boolean user_usage_status;
    /** The use period: from..to ("yyyy-MM-dd HH:mm:ss"), or use_duration days from taking it (after useAfterDayIncluded days). */
    public String use_start_date;
    public String use_end_date;
    public int use_duration;
    public int useAfterDayIncluded;
    /** How the use period is given (UseRangeDisplayType's names). */
    public String location_coupon_use_duration_type;
    /** Where its codes come from (shopsinglecode, familyfamiport, familycoupon, torlanix, shop), its up to three serial numbers and their barcode format. */
    public String serial_number_origin_type;
    public String serial_number1;
    public String serial_number2;
    public String serial_number3;
    public String serial_number_barcode_type;

    /** How the detail page shows the use period: by the coupon's dates, or by a duration from now or from a later day. */
    public enum UseRangeDisplayType {
        ByCouponStartEndDate, ByDurationDateNow, ByDurationDateNotNow
    }

    /** The use period's display kind from location_coupon_use_duration_type (its constant's name); null for an unknown one. */
    public UseRangeDisplayType getUseRangeDisplayType() {
        for (UseRangeDisplayType type : UseRangeDisplayType.values()) {
            if (type.name().equalsIgnoreCase(location_coupon_use_duration_type)) {
                return type;
            }
        }
        return null;
    }
}
