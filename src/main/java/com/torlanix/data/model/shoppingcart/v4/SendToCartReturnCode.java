package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * The web API's answer to getSendToCart (items sent to the cart by a code): the return code
 * (API5101 added, API5109/API5110 refused), its message and, per refused item, its message.
 */
public class SendToCartReturnCode {
    public String ReturnCode;
    public String Message;
    public List<SendToCartData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<SendToCartData> getData() {
        return Data;
    }
}
