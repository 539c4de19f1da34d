/*
 * Base RecyclerView holder whose subclasses fill their item view from a single data value in bind.
 */
package app.shoppingcart.storeinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(T data);

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
