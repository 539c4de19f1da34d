/*
 * Maps menu item strings to entries ignoring case, with NONE for null or unmatched input, so the
 * lookup never returns null.
 */
package app.settings

enum class MemberMenuItem(val value: String) {
    NONE("none"),
    LOYALTY_POINT("loyalty_point"),
    COUPON_POINT_EXCHANGE("coupon_point_exchange"),
    PRESENT_OPEN_CARD("present_open_card"),
    PRESENT_BIRTHDAY("present_birthday"),
    REWARD_POINT("reward_point"),
    REGULAR_ORDER_MANAGEMENT("regular_order_management"),
    MEMBER_INFO("member_info"),
    E_INVOICE_CARRIER("e_invoice_carrier"),
    LEVEL_DESCRIPTION("level_description"),
    CUSTOM_LINK("custom_link"),
    VIP_OTHER_INFO("vip_other_info"),
    QUESTION("question"),
    SHOP_QA("shop_qa"),
    LOCATION_BOOK("location_book"),
    INVOICE("invoice"),
    EMPLOYEE_REFERRAL_CODE("employee_referral_code"),
    MEMBER_RIGHT("member_right"),
    /**
     * Matches "credit_card", not its own name; lookups compare against value only.
     */
    CREDIT_CARD_COMMON("credit_card"),
    CHANGE_PASSWORD("change_password"),
    VIP_MEMBER_CODE("vip_member_code"),
    LOGOUT("logout"),
    DELETE_ACCOUNT_ENTRY("delete_account_entry");

    companion object {
        /**
         * Scans entries in declaration order; every value is distinct, so at most one can match.
         * E.g. "LOGOUT" gives LOGOUT.
         */
        fun fromValue(value: String?): MemberMenuItem {
            return values().firstOrNull {
                it.value.equals(value, ignoreCase = true)
            } ?: NONE
        }
    }
}
