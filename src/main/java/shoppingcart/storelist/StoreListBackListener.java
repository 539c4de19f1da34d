/*
 * Click listener that makes a view act as the store-list screen's back button by forwarding each
 * click to the activity's onBackPressed.
 */
package shoppingcart.storelist;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

public final class StoreListBackListener implements View.OnClickListener {

  public final ShoppingCartStoreListActivity activity;

  public StoreListBackListener(ShoppingCartStoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
