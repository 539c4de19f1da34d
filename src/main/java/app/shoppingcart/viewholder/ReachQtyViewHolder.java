package app.shoppingcart.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the reach-quantity page (ReachQtyPromotionAdapter): it binds the result its item provides.
 */
public abstract class ReachQtyViewHolder extends RecyclerView.ViewHolder {

    public ReachQtyViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
