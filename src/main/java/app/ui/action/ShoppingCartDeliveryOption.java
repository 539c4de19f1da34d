/*
 * Mutable delivery option entry; the no-argument constructor leaves the name and delivery type
 * null and the position 0.
 */
package app.ui.action;

import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;

public final class ShoppingCartDeliveryOption {
  public String name;
  public DeliveryTypeList deliveryType;
  public int position;

  public ShoppingCartDeliveryOption(String name) {
    this.name = name;
  }

  public ShoppingCartDeliveryOption() {
  }
}
