/*
 * RecyclerView holder base for delivery option rows; subclasses fill their view from a
 * ShoppingCartDeliveryOption in bind.
 */
package app.ui.action;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeliveryOptionViewHolder extends RecyclerView.ViewHolder {
  public abstract void bind(ShoppingCartDeliveryOption element);

  public DeliveryOptionViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
