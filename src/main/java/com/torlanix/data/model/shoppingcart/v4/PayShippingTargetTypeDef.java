package com.torlanix.data.model.shoppingcart.v4;

/**
 * What a cart promotion's gift targets (PromotionList.payShippingTargetTypeDef, by name): a pay
 * type or a shipping type. The tree gives no wire codes: constant names.
 */
public enum PayShippingTargetTypeDef {
    PayType,
    ShippingType
}
