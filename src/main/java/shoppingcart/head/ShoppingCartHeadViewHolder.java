/*
 * Holds the image and quantity views of one shopping-cart header row; they are looked up once by
 * id when the holder is created so binding code can reuse them.
 */
package shoppingcart.head;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shoppingcart.service.IdRes2;

public final class ShoppingCartHeadViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView quantity;

    public ShoppingCartHeadViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the inflated layout lacks the id, and that null would only
        // surface later when binding code uses the field.
        image = itemView.findViewById(IdRes2.shoppingcart_head_item_img);
        quantity = itemView.findViewById(IdRes2.shoppingcart_head_item_qty);
    }
}
