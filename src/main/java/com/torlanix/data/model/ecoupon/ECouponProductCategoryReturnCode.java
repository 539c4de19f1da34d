package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.category.Category;

import java.util.List;

/** The answer to the coupon's product categories call: return code, message and the categories the coupon applies to. */
public class ECouponProductCategoryReturnCode {
    public String ReturnCode;
    public String Message;
    public List<Category> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<Category> getCategoryList() {
        return Data;
    }
}
