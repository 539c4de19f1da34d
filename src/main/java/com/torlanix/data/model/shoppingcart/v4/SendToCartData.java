package com.torlanix.data.model.shoppingcart.v4;

/**
 * One entry of a send-to-cart answer: the message about one item that could not be put in the
 * cart.
 */
public class SendToCartData {
    public String Message;

    public String getMessage() {
        return Message;
    }
}
