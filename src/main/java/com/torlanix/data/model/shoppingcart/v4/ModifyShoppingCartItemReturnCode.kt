package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The answer to a cart line's quantity change (WebApiServiceKt.modifyShoppingCartItemQty): "API5101"
 * = changed; "API5110" = a warning whose [data] holds the line as the cart now has it (e.g. the
 * quantity cut to the stock) with the reason in [message]; any other code = failed with [message].
 */
class ModifyShoppingCartItemReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    class Data(
        @SerializedName("ShoppingCartItem") val shoppingCartItem: ShoppingCartItem? = null,
    )

    /** The changed cart line: its sale page and the quantity the cart holds now. */
    class ShoppingCartItem(
        @SerializedName("SalePageId") val salePageId: Int? = null,
        @SerializedName("Qty") val qty: Int? = null,
    )
}
