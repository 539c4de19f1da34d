/*
 * Click listener that forwards any click on its view to the delivery-option activity's
 * onBackPressed, so the view acts like the back action.
 */
package app.ui.action;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;

public final class BackClickListener implements View.OnClickListener {
  public final ShoppingCartDeliveryOtherOptionActivity activity;

  public BackClickListener(ShoppingCartDeliveryOtherOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
