/*
 * Defines a RecyclerView holder base whose subclasses fill their views from one typed data item
 * through bind.
 */
package app.cms.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {
    public abstract void bind(T data);

    public BindableViewHolder(View itemView) {
        super(itemView);
    }
}
