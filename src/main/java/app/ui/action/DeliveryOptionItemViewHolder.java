/*
 * Delivery option row holder whose bind does nothing, so the item view keeps whatever content it
 * already has.
 */
package app.ui.action;

import android.view.View;

import androidx.annotation.NonNull;

public final class DeliveryOptionItemViewHolder extends DeliveryOptionViewHolder {
  @Override
  public final void bind(ShoppingCartDeliveryOption element) {

  }

  public DeliveryOptionItemViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
