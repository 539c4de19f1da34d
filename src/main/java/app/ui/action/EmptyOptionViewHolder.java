/*
 * Holder for an empty delivery option row; bind ignores the element and leaves the view unchanged.
 */
package app.ui.action;

import android.view.View;

import androidx.annotation.NonNull;

public final class EmptyOptionViewHolder extends DeliveryOptionViewHolder {
  @Override
  public final void bind(ShoppingCartDeliveryOption element) {
  }

  public EmptyOptionViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
